package com.android.internal.agui;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the device framework's LED service, which is not on these machines. It keeps each
 * notification LED colour in Settings.System under its key and gives back what was last set.
 */
public class AguiService {

    public void SetNotifiColor(Context context, String key, String color) {
        Settings.System.putString(context.getContentResolver(), key, color);
    }

    /** The colour last set for the key, or null when nothing was. */
    public String GetNotifiLedColor(Context context, String key) {
        return Settings.System.getString(context.getContentResolver(), key);
    }
}
