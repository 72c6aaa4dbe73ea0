/*
 * A Robolectric test of InfoPreferenceCategory's view: the info text appears in the title, and the
 * divider is coloured from the divider attribute when one is given. Without that attribute, the
 * divider falls back to the disabled_text_color resource. The view is built directly with getView,
 * so no preference screen is needed.
 */
package com.dortebex.settings;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dortebex.ledsettings.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPreferenceCategoryTest {
    /**
     * A plain activity supplies the context and theme for inflating the category's layout.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private View viewOf(InfoPreferenceCategory category) {
        category.setInfoText("Info line");
        // A null convertView makes getView inflate a new view, and the LinearLayout serves only as
        // its parent.
        return category.getView(null, new LinearLayout(activity));
    }

    private int dividerColor(View view) {
        // The cast assumes the divider's background is a ColorDrawable, and any other drawable
        // fails the test with a ClassCastException.
        return ((ColorDrawable) view.findViewById(R.id.preference_divider).getBackground()).getColor();
    }

    @Test
    public void showsInfoTextAndTintsDivider() {
        View view = viewOf(new InfoPreferenceCategory(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.divider, "#ff00ff00").build()));
        assertEquals("Info line", ((TextView) view.findViewById(R.id.preference_title)).getText().toString());
        assertEquals(0xff00ff00, dividerColor(view));

        view = viewOf(new InfoPreferenceCategory(activity, Robolectric.buildAttributeSet().build()));
        assertEquals(activity.getColor(R.color.disabled_text_color), dividerColor(view));
    }
}
