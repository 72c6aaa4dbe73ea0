/*
 * Robolectric tests for the main LED settings screen. They cover which entries it shows, how it
 * stores switch and colour choices, and that it is released once destroyed. They also cover how
 * system properties switch it to a simple mode, hide entries or replace the colour list, and that
 * the unread entry starts the unread screen. The static helpers launch and choose are shared with
 * the unread screen's tests, and they perform the steps a user would take.
 */
package com.dortebex.ledsettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.SwitchPreference;
import android.provider.Settings;
import com.android.internal.agui.AguiService;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class LEDSettingsActivityTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** Starts the launcher activity from the manifest's launch intent. */
    static ActivityController<LEDSettingsActivity> launch() {
        // If the manifest had no launcher for the package, the intent would be null and the next
        // line would throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dortebex.ledsettings");
        assertEquals(LEDSettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LEDSettingsActivity.class, intent).setup();
    }

    /** Opens the list's dialog and picks the item at index, as a user does. */
    static void choose(PreferenceActivity activity, String key, int index) {
        // Clicking a list preference shows its choice dialog, which ShadowAlertDialog records as
        // the latest dialog.
        activity.getPreferenceScreen().findPreference(key).performClick(activity.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        // the dialog posts its dismissal to a decor view that Robolectric never attaches
        dialog.dismiss();
        // Idling the main looper runs everything the item click and dismissal posted, so callers
        // can assert right after choose returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensFullScreen() {
        LEDSettingsActivity a = launch().get();
        // These five entries make up the full screen, and the two simple-mode entries must be
        // absent from it.
        for (String key : new String[] {"battery_charging_led", "low_battery_led",
                "unread_notification_led", "incoming_led_color", "screen_idle_led_color"}) {
            assertNotNull(key, a.findPreference(key));
        }
        assertNull(a.findPreference("agold_notification_switch"));
        assertNull(a.findPreference("agold_led_flash_time"));
    }

    @Test
    public void closedScreenIsFreed() {
        ActivityController<LEDSettingsActivity> c = launch();
        WeakReference<LEDSettingsActivity> closed = new WeakReference<>(c.get());
        // The controller holds a strong reference to the activity, so it is cleared after destroy.
        // Otherwise the weak reference could never empty.
        c.pause().stop().destroy();
        c = null;
        // System.gc is only a request, so it is retried up to 20 times. The assert fails if
        // anything still holds the destroyed activity.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
        }
        assertNull(closed.get());
    }

    @Test
    public void batterySwitchesStoreStateAndShowItOnResume() throws Exception {
        ActivityController<LEDSettingsActivity> c = launch();
        LEDSettingsActivity a = c.get();
        SwitchPreference charging = (SwitchPreference) a.findPreference("battery_charging_led");
        // The first click turns the switch on, and the state is stored as an int under the
        // preference's own key. getInt without a default throws if the key is missing, hence the
        // throws clause.
        charging.performClick(a.getPreferenceScreen());
        assertEquals(1, Settings.System.getInt(resolver, "battery_charging_led"));
        a.findPreference("low_battery_led").performClick(a.getPreferenceScreen());
        assertEquals(1, Settings.System.getInt(resolver, "low_battery_led"));
        charging.performClick(a.getPreferenceScreen());
        assertEquals(0, Settings.System.getInt(resolver, "battery_charging_led"));

        // Both values are set opposite to what the clicks left (charging was 0, low battery 1), so
        // the checks after resume prove the switches reread Settings.
        Settings.System.putInt(resolver, "battery_charging_led", 1);
        Settings.System.putInt(resolver, "low_battery_led", 0);
        c.pause().resume();
        assertTrue(charging.isChecked());
        assertFalse(((SwitchPreference) a.findPreference("low_battery_led")).isChecked());
    }

    @Test
    public void callAndIdleColoursAreStoredWithTheirLabels() {
        AguiService agui = new AguiService();
        ActivityController<LEDSettingsActivity> c = launch();
        LEDSettingsActivity a = c.get();
        // Item 1 is Red and item 3 is Blue in the default list, as the asserts below show.
        choose(a, "incoming_led_color", 1);
        choose(a, "screen_idle_led_color", 3);
        assertEquals("Red", agui.GetNotifiLedColor(a, "incoming_led_color"));
        assertEquals("Blue", agui.GetNotifiLedColor(a, "screen_idle_led_color"));
        assertEquals("Red", a.findPreference("incoming_led_color").getSummary());

        // The listener is called directly with a value outside the list. The test pins that it
        // still returns true while the stored colour stays Red.
        assertTrue(a.onPreferenceChange(a.findPreference("incoming_led_color"), "Purple"));
        assertEquals("Red", agui.GetNotifiLedColor(a, "incoming_led_color"));

        // The colour is written through the service and not the screen, so the Green summary after
        // resume proves resume refreshes the summaries from storage.
        agui.SetNotifiColor(a, "screen_idle_led_color", "Green");
        c.pause().resume();
        assertEquals("Green", a.findPreference("screen_idle_led_color").getSummary());
        // A fresh launch must show the earlier choice, so the summary comes from storage and not
        // from activity state.
        assertEquals("Red", launch().get().findPreference("incoming_led_color").getSummary());
    }

    @Test
    public void simpleModeShowsOnlySwitchAndFlashTime() throws Exception {
        ShadowSystemProperties.override("ro.agui.led.simple", "true");
        LEDSettingsActivity a = launch().get();
        // In simple mode the screen holds only the notification switch and the flash-time list.
        assertEquals(2, a.getPreferenceScreen().getPreferenceCount());
        a.findPreference("agold_notification_switch").performClick(a.getPreferenceScreen());
        // One click writes two settings: the switch's own Secure key and the System pulse setting.
        assertEquals(1, Settings.Secure.getInt(resolver, "agold_notification_switch"));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.NOTIFICATION_LIGHT_PULSE));
        // Before any choice, the flash-time list shows the value "all".
        assertEquals("all", ((ListPreference) a.findPreference("agold_led_flash_time")).getValue());
        // Item 3 stores the value "30" in Settings.Secure and shows the label "30 minutes" as its
        // summary.
        choose(a, "agold_led_flash_time", 3);
        assertEquals("30", Settings.Secure.getString(resolver, "agold_led_flash_time"));
        assertEquals("30 minutes", a.findPreference("agold_led_flash_time").getSummary());

        // Relaunching checks that both the flash time and the switch state are read back from
        // Settings.
        a = launch().get();
        assertEquals("30 minutes", a.findPreference("agold_led_flash_time").getSummary());
        SwitchPreference onOff = (SwitchPreference) a.findPreference("agold_notification_switch");
        assertTrue(onOff.isChecked());
        onOff.performClick(a.getPreferenceScreen());
        assertEquals(0, Settings.Secure.getInt(resolver, "agold_notification_switch"));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.NOTIFICATION_LIGHT_PULSE));
    }

    @Test
    public void propertiesHideTheirOptions() {
        // Both "true" and "yes" count as set, and each property hides only its own entry.
        ShadowSystemProperties.override("ro.agui.hide.charging", "true");
        ShadowSystemProperties.override("ro.agui.hide.idle", "yes");
        LEDSettingsActivity a = launch().get();
        assertNull(a.findPreference("battery_charging_led"));
        assertNull(a.findPreference("screen_idle_led_color"));
        assertNotNull(a.findPreference("low_battery_led"));

        // With "false" and "no" nothing is hidden by these two, yet ro.jk.led.custom alone removes
        // both battery switches while the idle colour stays.
        ShadowSystemProperties.override("ro.agui.hide.charging", "false");
        ShadowSystemProperties.override("ro.agui.hide.idle", "no");
        ShadowSystemProperties.override("ro.jk.led.custom", "true");
        a = launch().get();
        assertNull(a.findPreference("battery_charging_led"));
        assertNull(a.findPreference("low_battery_led"));
        assertNotNull(a.findPreference("screen_idle_led_color"));
    }

    @Test
    public void colorfulPropertyGivesItsColours() {
        // The comma-separated values become the entry values. "None" is labelled "No light", and
        // the other colours keep their names as labels.
        ShadowSystemProperties.override("ro.agui.colorful.led", "None,Yellow,Violet");
        ListPreference incoming = (ListPreference) launch().get().findPreference("incoming_led_color");
        assertEquals(Arrays.asList("None", "Yellow", "Violet"), Arrays.asList(incoming.getEntryValues()));
        assertEquals(Arrays.asList("No light", "Yellow", "Violet"), Arrays.asList(incoming.getEntries()));

        // an empty list falls back on the four basic colours of the preference XML
        ShadowSystemProperties.override("ro.agui.colorful.led", ",");
        incoming = (ListPreference) launch().get().findPreference("incoming_led_color");
        assertEquals(Arrays.asList("None", "Red", "Green", "Blue"), Arrays.asList(incoming.getEntryValues()));
    }

    @Test
    public void unreadEntryStartsUnreadScreen() {
        LEDSettingsActivity a = launch().get();
        // The click records the intent, and getNextStartedActivity takes it off the shadow's
        // queue.
        a.findPreference("unread_notification_led").performClick(a.getPreferenceScreen());
        assertEquals(AguiUnreadNotification.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
