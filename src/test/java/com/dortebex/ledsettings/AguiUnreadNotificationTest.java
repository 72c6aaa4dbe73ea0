/*
 * Robolectric tests for the unread-notification LED screen, opened the way the main screen opens
 * it: by clicking the main screen's unread entry and then building the recorded intent. One test
 * drives the action-bar switch. It checks that the switch writes NOTIFICATION_LIGHT_PULSE as 1 or
 * 0, relabels itself On or Off, and enables or disables all three colour lists, and that a resume
 * rereads the stored value. The other test picks a colour in each list and reads each choice back
 * by key through AguiService.
 */
package com.dortebex.ledsettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.TextView;
import com.android.internal.agui.AguiService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AguiUnreadNotificationTest {
    /**
     * Order matters: the colour test picks item i + 1 for KEYS[i], so the assertions expect Red,
     * Green and Blue in this order.
     */
    private static final String[] KEYS = {"miss_call_led_color", "unread_notifi_led_color", "other_notifi_led_color"};
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** Opens the unread screen with the intent that the launcher's unread entry starts. */
    private ActivityController<AguiUnreadNotification> open() {
        // The shared launch helper also asserts that the package's launch intent resolves to
        // LEDSettingsActivity.
        LEDSettingsActivity main = LEDSettingsActivityTest.launch().get();
        main.findPreference("unread_notification_led").performClick(main.getPreferenceScreen());
        // getNextStartedActivity returns the intent that the click recorded instead of starting
        // it, and setup runs create, start and resume.
        return Robolectric.buildActivity(AguiUnreadNotification.class,
                shadowOf(main).getNextStartedActivity()).setup();
    }

    private void assertListsEnabled(AguiUnreadNotification a, boolean enabled) {
        for (String key : KEYS) {
            // The key is the failure message, so a failing assert names the list that has the
            // wrong state.
            assertEquals(key, enabled, a.findPreference(key).isEnabled());
        }
    }

    @Test
    public void switchTurnsPulseOnAndOff() {
        ActivityController<AguiUnreadNotification> c = open();
        AguiUnreadNotification a = c.get();
        Switch sw = a.getActionBar().getCustomView().findViewById(R.id.switch_widget);
        TextView title = a.getActionBar().getCustomView().findViewById(R.id.switch_text);
        // Nothing has written the pulse setting yet in this test, and the screen is expected to
        // start Off with its lists disabled.
        assertEquals("Off", title.getText().toString());
        assertListsEnabled(a, false);

        sw.setChecked(true);
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.NOTIFICATION_LIGHT_PULSE, -1));
        assertEquals("On", title.getText().toString());
        assertListsEnabled(a, true);
        sw.setChecked(false);
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.NOTIFICATION_LIGHT_PULSE, -1));
        assertEquals("Off", title.getText().toString());
        assertListsEnabled(a, false);

        // The setting is changed behind the screen's back while the switch is unchecked, so a
        // checked switch after pause and resume proves that resume rereads Settings.
        Settings.System.putInt(resolver, Settings.System.NOTIFICATION_LIGHT_PULSE, 1);
        c.pause().resume();
        assertTrue(sw.isChecked());
        assertListsEnabled(a, true);
    }

    @Test
    public void unreadColoursAreStoredWithTheirLabels() {
        // Pulse is set before opening so that the lists are enabled when choose clicks them.
        Settings.System.putInt(resolver, Settings.System.NOTIFICATION_LIGHT_PULSE, 1);
        AguiUnreadNotification a = open().get();
        for (int i = 0; i < KEYS.length; i++) {
            LEDSettingsActivityTest.choose(a, KEYS[i], i + 1);
        }
        // AguiService reads Settings.System by key, so these checks prove the screen stored each
        // chosen label under its list's key.
        AguiService agui = new AguiService();
        assertEquals("Red", agui.GetNotifiLedColor(a, KEYS[0]));
        assertEquals("Green", agui.GetNotifiLedColor(a, KEYS[1]));
        assertEquals("Blue", agui.GetNotifiLedColor(a, KEYS[2]));
        assertEquals("Blue", a.findPreference(KEYS[2]).getSummary());
        // A second open builds a new activity, so its Red summary must come from the stored value.
        assertEquals("Red", open().get().findPreference(KEYS[0]).getSummary());
    }
}
