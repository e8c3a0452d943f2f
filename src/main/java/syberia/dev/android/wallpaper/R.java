package syberia.dev.android.wallpaper;

public final class R {
    public static final class array {
        public static final int listArray=0x7f050000;
        public static final int viewValues=0x7f050001;
    }
    public static final class attr {
        public static final int refresh_time=0x7f010002;
        public static final int test_mode=0x7f010003;
        public static final int banner_type=0x7f010004;
        public static final int animation=0x7f010005;
        public static final int placementType=0x7f010006;
        public static final int canShowMR=0x7f010007;
        public static final int max_value=0x7f010000;
        public static final int min_value=0x7f010001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int backg=0x7f020000;
        public static final int bt_select=0x7f020001;
        public static final int bt_select_s=0x7f020002;
        public static final int bt_select_t=0x7f020003;
        public static final int bt_setting=0x7f020004;
        public static final int bt_setting_s=0x7f020005;
        public static final int bt_setting_t=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int splash=0x7f020008;
        public static final int texture_bg=0x7f020009;
        public static final int texture_earth=0x7f02000a;
        public static final int texture_jupiter=0x7f02000b;
        public static final int texture_mars=0x7f02000c;
        public static final int texture_mercury=0x7f02000d;
        public static final int texture_moon=0x7f02000e;
        public static final int texture_sun=0x7f02000f;
        public static final int texture_venus=0x7f020010;
        public static final int universe=0x7f020011;
    }
    public static final class id {
        public static final int bt_lunch=0x7f090001;
        public static final int bt_setin=0x7f090000;
        public static final int btnAction=0x7f09000a;
        public static final int imageView=0x7f090004;
        public static final int imageView1=0x7f090006;
        public static final int imgb=0x7f090009;
        public static final int myAdview=0x7f090002;
        public static final int textView=0x7f090003;
        public static final int textView1=0x7f090008;
        public static final int title=0x7f090007;
        public static final int tlayout=0x7f090005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int airpush_notify=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f07000b;
        public static final int hello_world=0x7f07000c;
        public static final int milkway_settings=0x7f070003;
        public static final int milkway_settings_summary=0x7f070004;
        public static final int milkway_settings_title=0x7f070002;
        public static final int pref_about_summary=0x7f070008;
        public static final int pref_about_title=0x7f070009;
        public static final int pref_about_us_category=0x7f070005;
        public static final int pref_stop_summary=0x7f070006;
        public static final int pref_stop_title=0x7f070007;
        public static final int title_activity_main=0x7f07000a;
        public static final int wallpaper_milkway=0x7f070001;
        public static final int wallpapers=0x7f070000;
    }
    public static final class styleable {
        public static final int[] AdView = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007
        };
        public static final int AdView_animation = 3;
        public static final int AdView_banner_type = 2;
        public static final int AdView_canShowMR = 5;
        public static final int AdView_placementType = 4;
        public static final int AdView_refresh_time = 0;
        public static final int AdView_test_mode = 1;
        public static final int[] cstm_edit_values = {
            0x7f010000, 0x7f010001
        };
        public static final int cstm_edit_values_max_value = 0;
        public static final int cstm_edit_values_min_value = 1;
    }
    public static final class xml {
        public static final int milkway=0x7f040000;
        public static final int milkway_settings=0x7f040001;
    }
}
