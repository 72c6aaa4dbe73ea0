/*
 * Turns a comma list of color names into the values and labels a ListPreference needs. Values keep
 * the English names, while labels are looked up through the two parallel arrays and left in the
 * static entry array for callers to read right after the call.
 */
package com.dortebex.ledsettings;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

public class LedColorUtil {
    public static boolean isLedColord = !SystemProperties.get("ro.agui.colorful.led", "no")
            .equals("no");

    /**
     * Index j here and in LED_COLOR_STR describe the same color, so both arrays must keep the same
     * length and order.
     */
    public static final int[] LED_COLOR_VALUE = new int[] { R.string.led_color_empty,// 0,
            R.string.led_color_red,// 1,
            R.string.led_color_green,// 2,
            R.string.led_color_blue,// 3,
            R.string.led_color_yellow,
            R.string.led_color_cyan,
            R.string.led_color_white,
            R.string.led_color_violet, };

    public static final String[] LED_COLOR_STR = new String[] {
        "None",
        "Red",
        "Green",
        "Blue",
        "Yellow",
        "Cyan",
        "White",
        "Violet",};

    
    
    public static String[] entry;
    
    public static String[] setEntryAndValues(Context context,String colorValue){
        String[] entryValue;
        if(colorValue.equals("no")){
            return null;
        }
        
        entry = colorValue.split(",");
        
        if(entry.length==0){
            return null;
        }
        Log.i("gwp","lengh"+entry.length);
        entryValue = new String[entry.length];
        // E.g. "None,Red" gives values {"None","Red"} and labels from led_color_empty and
        // led_color_red; a name outside LED_COLOR_STR keeps its own text as label and gets a null
        // value.
        for(int i = 0;i<entry.length;i++){
            for(int j=0;j<LED_COLOR_STR.length;j++){
                if(entry[i].equals(LED_COLOR_STR[j])){
                    entryValue[i] = LED_COLOR_STR[j];
                    Log.i("gwp","entryValue[i]---"+entryValue[i]);
                    entry[i] = context.getResources().getString(LED_COLOR_VALUE[j]);
                    break;
                }
            }
        }
        return entryValue;
    }

}
