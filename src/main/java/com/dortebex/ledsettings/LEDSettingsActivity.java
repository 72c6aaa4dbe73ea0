/*
 * Main LED settings screen: it toggles the charging and low-battery LEDs, picks colors for
 * incoming calls and screen idle, and opens the unread-notification color screen. A simple mode,
 * chosen by the ro.agui.led.simple property, instead shows only a master on/off switch and a
 * flash-time list, and further properties hide single options. onCreate loads and prunes the
 * preference tree and fills the color lists. onResume reloads stored values and registers the
 * change listener, and onPreferenceChange writes each change to Settings.System, Settings.Secure
 * or AguiService depending on the preference.
 */
package com.dortebex.ledsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemProperties;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.util.Log;

import com.android.internal.agui.AguiService;

public class LEDSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener,Preference.OnPreferenceClickListener {

    private Context mContext;

    private final String TAG = "LEDSettingsActivity";

    private AguiService mAgui = new AguiService();
    /**
     * These keys name the preferences in the XML; the two battery keys also name the
     * Settings.System integers, and the two color keys name the AguiService color entries.
     */
    private final String BATTERY_CHARGING_KEY = "battery_charging_led";
    private final String LOW_BATTERY_KEY = "low_battery_led";
    private final String UNREAD_NOTIFI_KEY = "unread_notification_led";
    private final String INCOMING_LED_KEY = "incoming_led_color";
    private final String SCREEN_IDLE_KEY = "screen_idle_led_color";
    private SwitchPreference mBatteryChargePreference;
    private SwitchPreference mLowBatteryPreference;
    private PreferenceScreen mUnReadNotiPreference;
    private ListPreference mIncomingCallPreference;
    private ListPreference mScreenIdlePreference;

    // LED on/off switch
    private SwitchPreference mSwitchPreference;
    // led flash time
    private ListPreference mFlashTime;

    private boolean isHideIdleLed = false;

    /**
     * Used both as the switch preference's key and as the Settings.Secure integer it writes.
     */
    private static String STR_SWITCH_COLOR = "agold_notification_switch";
	/**
	 * Used both as the flash-time list's key and as the Settings.Secure string holding the chosen
	 * value.
	 */
	private static String STR_FLASH_TIME = "agold_led_flash_time";
    private static final String STR_FLASH_LED_TIME_VALUE = "agold_flash_led_time_value";

    /**
     * Value shown when no flash time has been stored yet.
     */
    private static final String DEFAULT_TIME = "all";

    private static final int DEFAULT_SWITCH = 0;

    private String[] entryValues;
    
    public static String[] entry;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mContext = this;
        addPreferencesFromResource(R.xml.agui_led_settings);

        // Without the colorful-LED property the color lists offer None, Red, Green and Blue;
        // otherwise the property's comma list sets the choices. This call also fills
        // LedColorUtil.entry, which is read at the end of onCreate.
        if(SystemProperties.get("ro.agui.colorful.led", "no").equals("no")){
            entryValues = LedColorUtil.setEntryAndValues(mContext,"None,Red,Green,Blue");
        }else{
            entryValues = LedColorUtil.setEntryAndValues(mContext,SystemProperties.get("ro.agui.colorful.led", "no"));
        }

        mBatteryChargePreference = (SwitchPreference) findPreference(BATTERY_CHARGING_KEY);
        mLowBatteryPreference = (SwitchPreference) findPreference(LOW_BATTERY_KEY);
        mUnReadNotiPreference = (PreferenceScreen) findPreference(UNREAD_NOTIFI_KEY);
        mUnReadNotiPreference.setOnPreferenceClickListener(this);
        mIncomingCallPreference = (ListPreference) findPreference(INCOMING_LED_KEY);
        mScreenIdlePreference = (ListPreference) findPreference(SCREEN_IDLE_KEY);
        mSwitchPreference = (SwitchPreference) findPreference(STR_SWITCH_COLOR);
		mFlashTime = (ListPreference) findPreference(STR_FLASH_TIME);

        // simple mode keeps only the on/off switch and the flash time
        if(SystemProperties.getBoolean("ro.agui.led.simple",false)){
            // Removing a preference only takes it off the screen; the fields keep their objects,
            // so the code below can still set values and listeners on the removed ones.
            getPreferenceScreen().removePreference(mBatteryChargePreference);
            getPreferenceScreen().removePreference(mLowBatteryPreference);
            getPreferenceScreen().removePreference(mUnReadNotiPreference);
            getPreferenceScreen().removePreference(mIncomingCallPreference);
            getPreferenceScreen().removePreference(mScreenIdlePreference);
        }else{
            getPreferenceScreen().removePreference(mSwitchPreference);
            getPreferenceScreen().removePreference(mFlashTime);
        }
        // Any stored value other than 0 counts as on: 1 checks the switch, while 0 or a missing
        // setting unchecks it.
        int preswitch = Settings.System.getInt(getContentResolver(),
            Settings.System.NOTIFICATION_LIGHT_PULSE,DEFAULT_SWITCH);

        Log.i(TAG, "preswitch=" + preswitch);
        if (preswitch==DEFAULT_SWITCH) {
            mSwitchPreference.setChecked(false);
        } else {
            mSwitchPreference.setChecked(true);
        }
        mSwitchPreference.setOnPreferenceChangeListener(this);

        // LED flash time
        String ftime = Settings.Secure.getString(getContentResolver(),
            STR_FLASH_TIME);

        // With nothing stored, the list shows "all" without setting a summary; otherwise the
        // stored value's label becomes the summary.
        if (ftime==null) {
            mFlashTime.setValue(DEFAULT_TIME);
        } else {
            mFlashTime.setValue(ftime);
            mFlashTime.setSummary(mFlashTime.getEntries()[mFlashTime.findIndexOfValue(ftime)]);
        }
        mFlashTime.setOnPreferenceChangeListener(this);
		// hide the charging LED option
        if(SystemProperties.getBoolean("ro.agui.hide.charging",false)){
            // These property checks run after the simple-mode pruning, so in either mode they may
            // remove a preference the pruning already removed.
            getPreferenceScreen().removePreference(mBatteryChargePreference);
        }
        // hide the charging and low battery LED options
        if(SystemProperties.getBoolean("ro.jk.led.custom",false)){
            getPreferenceScreen().removePreference(mBatteryChargePreference);
            getPreferenceScreen().removePreference(mLowBatteryPreference);
        }
        // hide the screen idle LED option
        isHideIdleLed = SystemProperties.get("ro.agui.hide.idle","no").equals("yes");
        // Only the exact string "yes" hides the idle option; any other value, or a missing
        // property, keeps it.
        if(isHideIdleLed){
            getPreferenceScreen().removePreference(mScreenIdlePreference);
        }
        // Both color lists share the labels and values built by LedColorUtil; when entryValues is
        // null they keep the arrays from the XML.
        if (entryValues != null) {
            mIncomingCallPreference.setEntries(LedColorUtil.entry);
            mIncomingCallPreference.setEntryValues(entryValues);
            mScreenIdlePreference.setEntries(LedColorUtil.entry);
            mScreenIdlePreference.setEntryValues(entryValues);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Battery switches are reread on every resume, so changes made elsewhere appear when the
        // screen returns; a missing setting reads as 0, unchecked.
        int ledSwitch = Settings.System.getInt(getContentResolver(),
                BATTERY_CHARGING_KEY, 0);
        if (mBatteryChargePreference != null) {
            mBatteryChargePreference.setChecked(ledSwitch == 1);
            mBatteryChargePreference.setOnPreferenceChangeListener(this);
        }
        ledSwitch = Settings.System.getInt(getContentResolver(),
                LOW_BATTERY_KEY, 0);
        if (mLowBatteryPreference != null) {
            mLowBatteryPreference.setChecked(ledSwitch == 1);
            mLowBatteryPreference.setOnPreferenceChangeListener(this);
        }
        // The color lists are refreshed here rather than once in onCreate, so the shown color
        // follows what AguiService holds when the screen returns; a stored color not in the list
        // leaves the summary unchanged.
        String color = mAgui.GetNotifiLedColor(mContext, INCOMING_LED_KEY);
        mIncomingCallPreference.setValue(color);
        if (mIncomingCallPreference.findIndexOfValue(color) != -1) {
            mIncomingCallPreference.setSummary(mIncomingCallPreference.getEntries()[mIncomingCallPreference.findIndexOfValue(color)]);
		}
        mIncomingCallPreference.setOnPreferenceChangeListener(this);

        color = mAgui.GetNotifiLedColor(mContext, SCREEN_IDLE_KEY);
        mScreenIdlePreference.setValue(color);
        if (mScreenIdlePreference.findIndexOfValue(color) != -1) {
            mScreenIdlePreference.setSummary(mScreenIdlePreference.getEntries()[mScreenIdlePreference.findIndexOfValue(color)]);
		}
        mScreenIdlePreference.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object objValue) {
        // Boolean switches are stored as 1 for on and 0 for off.
        if (mBatteryChargePreference == preference) {
            boolean value = (Boolean) objValue;
            int iValue = value ? 1 : 0;
            Settings.System.putInt(getContentResolver(), BATTERY_CHARGING_KEY,
                    iValue);
            return true;
        } else if (mLowBatteryPreference == preference) {
            boolean value = (Boolean) objValue;
            int iValue = value ? 1 : 0;
            Settings.System.putInt(getContentResolver(), LOW_BATTERY_KEY,
                    iValue);
            return true;
        } else if (mIncomingCallPreference == preference) {
            String curColor = (String) objValue;
            int index = mIncomingCallPreference.findIndexOfValue(curColor);
            if (index != -1) {
                mAgui.SetNotifiColor(mContext, INCOMING_LED_KEY, curColor);
                mIncomingCallPreference.setSummary(mIncomingCallPreference.getEntries()[mIncomingCallPreference.findIndexOfValue(curColor)]);
            }
            return true;
        } else if (mScreenIdlePreference == preference) {
            String curColor = (String) objValue;
            int index = mScreenIdlePreference.findIndexOfValue(curColor);
            if (index != -1) {
                mAgui.SetNotifiColor(mContext, SCREEN_IDLE_KEY, curColor);
                mScreenIdlePreference.setSummary(mScreenIdlePreference.getEntries()[mScreenIdlePreference.findIndexOfValue(curColor)]);
            }
            return true;
        } else if (preference==mSwitchPreference) {
            boolean value = (Boolean) objValue;
            if (value) {
                Settings.Secure.putInt(getContentResolver(),
                    STR_SWITCH_COLOR, 1);
                Settings.System.putInt(getContentResolver(),
                    Settings.System.NOTIFICATION_LIGHT_PULSE,1);
            } else {
                Settings.Secure.putInt(getContentResolver(),
                    STR_SWITCH_COLOR, 0);
                Settings.System.putInt(getContentResolver(),
                    Settings.System.NOTIFICATION_LIGHT_PULSE,0);
            }
            return true;
        } else if (preference==mFlashTime)	{
            String value = (String) objValue;
            // The raw value goes to Settings.Secure and its label becomes the summary, matching
            // what onCreate shows on the next start.
            Settings.Secure.putString(getContentResolver(),STR_FLASH_TIME,value);
            mFlashTime.setSummary(mFlashTime.getEntries()[mFlashTime.findIndexOfValue(value)]);
            return true;
        }
        return false;
    }
    /**
     * Clicks are handled only for the unread-notification entry, which opens
     * AguiUnreadNotification; other keys return false.
     */
    public boolean onPreferenceClick(Preference preference) {
        Log.i(TAG , "<onPreferenceClick>, preference=" + preference.getKey());
        if (preference.getKey().equals(UNREAD_NOTIFI_KEY)) {
            startActivity(new Intent(this, AguiUnreadNotification.class));
            return true;
        }

        return false;
    }
}
