/*
 * Shows a preference category header built from the user_info layout, with an optional
 * caller-supplied info text and a divider tinted by a colour read from the styled attributes in
 * the constructor. setInfoText only stores the text, and onCreateView applies it when it builds
 * the view.
 */
package com.dortebex.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortebex.ledsettings.R;

public class InfoPreferenceCategory extends PreferenceCategory{
	
    private TextView mInfoText;
    /**
     * Null keeps the layout's own title text.
     */
    private String mCustomInfo = null;
    private int mColor;
    private String mTitle;
    public InfoPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceStyle);
        // When the divider attribute is absent the colour falls back to disabled_text_color.
        mColor = a.getInt(R.styleable.PreferenceStyle_divider, getContext().getResources().getColor(R.color.disabled_text_color));
        mTitle = a.getString(R.styleable.PreferenceStyle_title);
        a.recycle();
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        final View layout = LayoutInflater.from(getContext())
                .inflate(R.layout.user_info, parent, false);
        mInfoText = layout.findViewById(R.id.preference_title);
        Log.i("LedDebug", "<InfoPreferenceCategory>, onCreateView, mInfoText=" + mInfoText);
        // Only text stored before inflation shows, because a later setInfoText does not touch an
        // existing mInfoText.
        if( mCustomInfo != null ) {
            mInfoText.setText(mCustomInfo);
        }
        return layout;
    }

    @Override
    protected void onBindView(View view) {
    	Log.i("ViewDebug", "class:" + view.getClass());
        super.onBindView(view);
		// The bound view must contain preference_divider, or setBackgroundColor throws.
		View divider = view.findViewById(R.id.preference_divider);
        divider.setBackgroundColor(mColor);
    }
    
    public void setInfoText( String text ) {
        Log.i("LedDebug", "<InfoPreferenceCategory>, setInfoText, mInfoText=" + mInfoText);
        // Null is ignored, so text that has been set cannot be cleared.
        if( text != null ) {
            mCustomInfo = text;
        }
    }
}
