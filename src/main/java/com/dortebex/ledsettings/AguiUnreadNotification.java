/*
 * Lets the user pick LED colors for three notification kinds and turn the notification light on or
 * off from a switch in the action bar. onCreate loads the three color lists and fills their labels
 * and values through LedColorUtil, and setDefaultValue shows each stored color. onResume then
 * syncs the switch, and whether the lists are enabled, from the system NOTIFICATION_LIGHT_PULSE
 * setting. Color picks go to AguiService under the list's key, and switch flips write the pulse
 * setting back, so the three lists stay enabled only while the light is on.
 */
package com.dortebex.ledsettings;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.android.internal.agui.AguiService;

public class AguiUnreadNotification extends PreferenceActivity implements
        Preference.OnPreferenceChangeListener,
        CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    private AguiService mAgui = new AguiService();
    /**
     * Each key names both the ListPreference in the XML and the AguiService color entry it is
     * saved under.
     */
    private final String MISS_CALL_KEY = "miss_call_led_color";
    private final String UNREAD_MMS_KEY = "unread_notifi_led_color";
    private final String OTHER_NOTIFI_KEY = "other_notifi_led_color";
    private ListPreference mMissCallPreference;
    private ListPreference mUnreadMMSPreference;
    private ListPreference mOtherNotifiPreference;
    // LED Switch
    private ActionBar mLEDSwitchBar;
    private Switch mSwitch;
    private String[] entryValues;
    //add for action bar
    private TextView mActionBarTitle;
    private final String LED_SWITCH = "led_switch";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        addPreferencesFromResource(R.xml.agui_unread_notification_settings);
        mMissCallPreference = (ListPreference) findPreference(MISS_CALL_KEY);
        mUnreadMMSPreference = (ListPreference) findPreference(UNREAD_MMS_KEY);
        mOtherNotifiPreference = (ListPreference) findPreference(OTHER_NOTIFI_KEY);

        //add the action bar
        mLEDSwitchBar = getActionBar();
        // The switch and its label come from the custom switch_bar layout, so setCustomView must
        // run before the lookups below.
        mLEDSwitchBar.setCustomView(R.layout.switch_bar);
        mLEDSwitchBar.setDisplayShowCustomEnabled(true);
        mSwitch = mLEDSwitchBar.getCustomView().findViewById(R.id.switch_widget);
        mSwitch.setOnCheckedChangeListener(this);
        mActionBarTitle = mLEDSwitchBar.getCustomView().findViewById(R.id.switch_text);
        // Without the colorful-LED property the lists offer only None, Red, Green and Blue;
        // otherwise the property's comma list, e.g. "Red,White", defines the choices.
        if(SystemProperties.get("ro.agui.colorful.led", "no").equals("no")){
            entryValues = LedColorUtil.setEntryAndValues(mContext,"None,Red,Green,Blue");
        }else{
            entryValues = LedColorUtil.setEntryAndValues(mContext,SystemProperties.get("ro.agui.colorful.led", "no"));
        }
        // Must run after entryValues is set, because it copies LedColorUtil.entry, which the call
        // above fills, into each list.
        setDefaultValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch listener is already attached, so setChecked calls onCheckedChanged whenever
        // the stored value differs from the switch's current state, which sets the title and
        // writes the same value back.
        boolean checked = Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.NOTIFICATION_LIGHT_PULSE, 0) == 1;
        mSwitch.setChecked(checked);
        mMissCallPreference.setEnabled(checked);
        mUnreadMMSPreference.setEnabled(checked);
        mOtherNotifiPreference.setEnabled(checked);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Each branch handles one list the same way: a value found in that list's entry values is
        // saved under the list's key, and its label becomes the summary. Every matched branch
        // returns true, so the ListPreference keeps the new value even when the index is -1; in
        // that case neither the service nor the summary is updated.
        if (mMissCallPreference == preference) {
            String curColor = (String) newValue;
            int index = mMissCallPreference.findIndexOfValue(curColor);
            if (index != -1) {
                mAgui.SetNotifiColor(mContext, MISS_CALL_KEY, curColor);
                mMissCallPreference.setSummary(mMissCallPreference.getEntries()[mMissCallPreference.findIndexOfValue(curColor)]);
            }
            return true;
        } else if (mUnreadMMSPreference == preference) {
            String curColor = (String) newValue;
            int index = mUnreadMMSPreference.findIndexOfValue(curColor);
            if (index != -1) {
                mAgui.SetNotifiColor(mContext, UNREAD_MMS_KEY, curColor);
                mUnreadMMSPreference.setSummary(mUnreadMMSPreference.getEntries()[mUnreadMMSPreference.findIndexOfValue(curColor)]);
            }
            return true;
        } else if (mOtherNotifiPreference == preference) {
            String curColor = (String) newValue;
            int index = mOtherNotifiPreference.findIndexOfValue(curColor);
            if (index != -1) {
                mAgui.SetNotifiColor(mContext, OTHER_NOTIFI_KEY, curColor);
                mOtherNotifiPreference.setSummary(mOtherNotifiPreference.getEntries()[mOtherNotifiPreference.findIndexOfValue(curColor)]);
            }
            return true;
        }
        // False rejects changes from any preference this activity did not register.
        return false;
    }

    private void setDefaultValue() {
        // Entries and values are replaced before setValue so that findIndexOfValue searches the
        // list built from the colorful-LED property; when entryValues is null the XML-defined
        // arrays stay.
        String color = mAgui.GetNotifiLedColor(mContext, MISS_CALL_KEY);
        if (entryValues != null){
            mMissCallPreference.setEntries(LedColorUtil.entry);
            mMissCallPreference.setEntryValues(entryValues);
        }
        mMissCallPreference.setValue(color);
        // A stored color missing from the list, such as Yellow when only None, Red, Green and Blue
        // are offered, leaves the summary as it was.
        if (mMissCallPreference.findIndexOfValue(color) != -1) {
            mMissCallPreference.setSummary(mMissCallPreference.getEntries()[mMissCallPreference.findIndexOfValue(color)]);
		}
        mMissCallPreference.setOnPreferenceChangeListener(this);

        color = mAgui.GetNotifiLedColor(mContext, UNREAD_MMS_KEY);
        if (entryValues != null) {
            mUnreadMMSPreference.setEntries(LedColorUtil.entry);
            mUnreadMMSPreference.setEntryValues(entryValues);
        }
        mUnreadMMSPreference.setValue(color);
        if (mUnreadMMSPreference.findIndexOfValue(color) != -1) {
            mUnreadMMSPreference.setSummary(mUnreadMMSPreference.getEntries()[mUnreadMMSPreference.findIndexOfValue(color)]);
		}
        mUnreadMMSPreference.setOnPreferenceChangeListener(this);

        color = mAgui.GetNotifiLedColor(mContext, OTHER_NOTIFI_KEY);
        if (entryValues != null) {
            mOtherNotifiPreference.setEntries(LedColorUtil.entry);
            mOtherNotifiPreference.setEntryValues(entryValues);
		}
        mOtherNotifiPreference.setValue(color);
        if (mOtherNotifiPreference.findIndexOfValue(color) != -1) {
            mOtherNotifiPreference.setSummary(mOtherNotifiPreference.getEntries()[mOtherNotifiPreference.findIndexOfValue(color)]);
		}
        mOtherNotifiPreference.setOnPreferenceChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The 1 or 0 written here is the value onResume reads back, so the switch and the three
        // lists stay in step across restarts.
        if (isChecked) {
            mActionBarTitle.setText(R.string.led_switch_on);
            Settings.System.putInt(getContentResolver(), Settings.System.NOTIFICATION_LIGHT_PULSE, 1);
            mMissCallPreference.setEnabled(true);
            mUnreadMMSPreference.setEnabled(true);
            mOtherNotifiPreference.setEnabled(true);
        } else {
            mActionBarTitle.setText(R.string.led_switch_off);
            Settings.System.putInt(getContentResolver(), Settings.System.NOTIFICATION_LIGHT_PULSE, 0);
            mMissCallPreference.setEnabled(false);
            mUnreadMMSPreference.setEnabled(false);
            mOtherNotifiPreference.setEnabled(false);
        }
    }
}
