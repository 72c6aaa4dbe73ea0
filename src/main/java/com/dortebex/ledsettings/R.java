package com.dortebex.ledsettings;

public final class R {
    public static final class array {
        public static final int agold_led_flash_time_entries=0x7f050002;
        public static final int agold_led_flash_time_entryvalues=0x7f050003;
        public static final int led_color_array=0x7f050000;
        public static final int led_color_array_entryvalues=0x7f050001;
    }
    public static final class attr {
        public static final int divider=0x7f010000;
        public static final int title=0x7f010001;
    }
    public static final class color {
        public static final int disabled_text_color=0x7f060000;
    }
    public static final class drawable {
        public static final int ic_info_outline_24dp=0x7f020000;
        public static final int ic_settings_led=0x7f020001;
        public static final int ic_settings_smart_cable=0x7f020002;
        public static final int ic_settings_tp=0x7f020003;
        public static final int switchbar_background=0x7f020004;
    }
    public static final class id {
        public static final int icon=0x7f080004;
        public static final int preference_divider=0x7f080003;
        public static final int preference_title=0x7f080005;
        public static final int switch_bar=0x7f080000;
        public static final int switch_text=0x7f080001;
        public static final int switch_widget=0x7f080002;
    }
    public static final class layout {
        public static final int main_layout=0x7f030000;
        public static final int switch_bar=0x7f030001;
        public static final int user_info=0x7f030002;
    }
    public static final class string {
        public static final int agold_led_color_on_off=0x7f070014;
        public static final int agold_led_color_on_off_summery=0x7f070015;
        public static final int agold_other_led=0x7f070010;
        public static final int always_led_flash=0x7f070017;
        public static final int always_led_flash_time=0x7f070016;
        public static final int battery_charging_led_title=0x7f07000c;
        public static final int battery_current_title=0x7f070021;
        public static final int battery_level_title=0x7f070020;
        public static final int battery_voltage_title=0x7f070022;
        public static final int incoming_led_title=0x7f07000f;
        public static final int led_color_blue=0x7f070005;
        public static final int led_color_cyan=0x7f070009;
        public static final int led_color_empty=0x7f070004;
        public static final int led_color_green=0x7f070008;
        public static final int led_color_red=0x7f070006;
        public static final int led_color_title=0x7f070002;
        public static final int led_color_violet=0x7f07000b;
        public static final int led_color_white=0x7f07000a;
        public static final int led_color_yellow=0x7f070007;
        public static final int led_flash_15minute=0x7f07001b;
        public static final int led_flash_1hours=0x7f070019;
        public static final int led_flash_2hours=0x7f070018;
        public static final int led_flash_30minute=0x7f07001a;
        public static final int led_flash_5minute=0x7f07001c;
        public static final int led_switch_off=0x7f07001e;
        public static final int led_switch_on=0x7f07001d;
        public static final int low_battery_led_title=0x7f07000d;
        public static final int miss_call_led_color_title=0x7f070011;
        public static final int other_notifi_color_title=0x7f070013;
        public static final int screen_idle_led_title=0x7f070003;
        public static final int smart_data_line_info=0x7f070023;
        public static final int smart_line_settings_search_key_words=0x7f070024;
        public static final int smart_line_title=0x7f07001f;
        public static final int summary_empty=0x7f070000;
        public static final int title=0x7f070001;
        public static final int touchpad_info=0x7f070026;
        public static final int touchpad_title=0x7f070025;
        public static final int unread_mms_led_color_title=0x7f070012;
        public static final int unread_notification_led_title=0x7f07000e;
    }
    public static final class styleable {
        public static final int[] PreferenceStyle={ 0x7f010000, 0x7f010001 };
        public static final int PreferenceStyle_divider=0;
        public static final int PreferenceStyle_title=1;
    }
    public static final class xml {
        public static final int agui_led_settings=0x7f040000;
        public static final int agui_unread_notification_settings=0x7f040001;
        public static final int smart_line_settings=0x7f040002;
        public static final int touchpad_settings=0x7f040003;
    }
}
