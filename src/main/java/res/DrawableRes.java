package res;

import app.R;

/**
 * The ids of the app's drawables, one public static int per name, read from the R class that
 * aapt generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class DrawableRes {
    public static int background_button_in_equalizer_select = R.drawable.background_button_in_equalizer_select;
    public static int background_button_in_equalizer_unselect = R.drawable.background_button_in_equalizer_unselect;
    public static int background_button_ripple = R.drawable.background_button_ripple;
    public static int background_dropdown_list = R.drawable.background_dropdown_list;
    public static int background_widget_option_night = R.drawable.background_widget_option_night;
    public static int background_widget_option_white = R.drawable.background_widget_option_white;
    public static int bg_oobe = R.drawable.bg_oobe;
    public static int bg_oobe_selected = R.drawable.bg_oobe_selected;
    public static int bluetooth_connect = R.drawable.bluetooth_connect;
    public static int bluetooth_disconnect = R.drawable.bluetooth_disconnect;
    public static int button_shape = R.drawable.button_shape;
    public static int button_shape_grey = R.drawable.button_shape_grey;
    public static int cover_widget_bg_noise_control = R.drawable.cover_widget_bg_noise_control;
    public static int dashboard_ic_link_off = R.drawable.dashboard_ic_link_off;
    public static int dashboard_ic_link_on = R.drawable.dashboard_ic_link_on;
    public static int home_chooser_activity_list_ring = R.drawable.home_chooser_activity_list_ring;
    public static int home_device_buds_pro = R.drawable.home_device_buds_pro;
    public static int home_device_fit = R.drawable.home_device_fit;
    public static int home_device_watch = R.drawable.home_device_watch;
    public static int home_image_absolute_black = R.drawable.home_image_absolute_black;
    public static int home_image_black = R.drawable.home_image_black;
    public static int home_image_green = R.drawable.home_image_green;
    public static int home_image_grey = R.drawable.home_image_grey;
    public static int home_image_mk = R.drawable.home_image_mk;
    public static int home_image_tb = R.drawable.home_image_tb;
    public static int home_image_violet = R.drawable.home_image_violet;
    public static int home_image_white = R.drawable.home_image_white;
    public static int home_settings_ic_tips_inline_que = R.drawable.home_settings_ic_tips_inline_que;
    public static int ic_battery_case = R.drawable.ic_battery_case;
    public static int ic_battery_left = R.drawable.ic_battery_left;
    public static int ic_battery_left_buds3 = R.drawable.ic_battery_left_buds3;
    public static int ic_battery_left_right = R.drawable.ic_battery_left_right;
    public static int ic_battery_right = R.drawable.ic_battery_right;
    public static int ic_buds3_adaptive = R.drawable.ic_buds3_adaptive;
    public static int ic_buds3_ambient_sound = R.drawable.ic_buds3_ambient_sound;
    public static int ic_buds3_anc_off = R.drawable.ic_buds3_anc_off;
    public static int ic_buds3_anc_on = R.drawable.ic_buds3_anc_on;
    public static int ic_live_dot_radiowaves_left_and_right = R.drawable.ic_live_dot_radiowaves_left_and_right;
    public static int ic_nearbydevices = R.drawable.ic_nearbydevices;
    public static int ic_notification_item = R.drawable.ic_notification_item;
    public static int indicator_icon_buds = R.drawable.indicator_icon_buds;
    public static int main_indicator_circle = R.drawable.main_indicator_circle;
    public static int noise_controls_tick_mark_selected = R.drawable.noise_controls_tick_mark_selected;
    public static int privacy_blue = R.drawable.privacy_blue;
    public static int seekbar_progress_equalizer = R.drawable.seekbar_progress_equalizer;
    public static int seekbar_thumb_ring = R.drawable.seekbar_thumb_ring;
    public static int tips_add_widget_bud2_to_bud2pro = R.drawable.tips_add_widget_bud2_to_bud2pro;
    public static int tips_double_tap = R.drawable.tips_double_tap;
    public static int tips_healthy_use = R.drawable.tips_healthy_use;
    public static int tips_tap = R.drawable.tips_tap;
    public static int tips_tap_and_hold = R.drawable.tips_tap_and_hold;
    public static int tips_thumbnail_customized_listening_in_different_apps = R.drawable.tips_thumbnail_customized_listening_in_different_apps;
    public static int tips_thumbnail_healthy_earbud_use = R.drawable.tips_thumbnail_healthy_earbud_use;
    public static int tips_thumbnail_pair_with_a_phone_berry = R.drawable.tips_thumbnail_pair_with_a_phone_berry;
    public static int tips_thumbnail_quick_control_for_your_earbdus = R.drawable.tips_thumbnail_quick_control_for_your_earbdus;
    public static int tips_thumbnail_touch_controls_berry = R.drawable.tips_thumbnail_touch_controls_berry;
    public static int tips_thumbnail_tutorial_01_lr_confirmation = R.drawable.tips_thumbnail_tutorial_01_lr_confirmation;
    public static int tips_triple_tap = R.drawable.tips_triple_tap;
    public static int tw_ic_ab_back_mtrl = R.drawable.tw_ic_ab_back_mtrl;
    public static int widget_bg_noise_control = R.drawable.widget_bg_noise_control;
    public static int widget_bg_noise_control_b4 = R.drawable.widget_bg_noise_control_b4;
    public static int widget_bg_off = R.drawable.widget_bg_off;
    public static int widget_bg_on = R.drawable.widget_bg_on;
    public static int widget_divider_black = R.drawable.widget_divider_black;
    public static int widget_divider_white = R.drawable.widget_divider_white;
    public static int widget_ic_360_audio = R.drawable.widget_ic_360_audio;
    public static int widget_ic_ambient_sound = R.drawable.widget_ic_ambient_sound;
    public static int widget_ic_anc = R.drawable.widget_ic_anc;
    public static int widget_ic_battery_charging = R.drawable.widget_ic_battery_charging;
    public static int widget_ic_battery_charging_dark = R.drawable.widget_ic_battery_charging_dark;
    public static int widget_ic_battery_charging_low = R.drawable.widget_ic_battery_charging_low;
    public static int widget_ic_battery_charging_white = R.drawable.widget_ic_battery_charging_white;
    public static int widget_ic_buds_dark = R.drawable.widget_ic_buds_dark;
    public static int widget_ic_buds_white = R.drawable.widget_ic_buds_white;
    public static int widget_ic_case_dark = R.drawable.widget_ic_case_dark;
    public static int widget_ic_case_white = R.drawable.widget_ic_case_white;
    public static int widget_ic_head_tracking = R.drawable.widget_ic_head_tracking;
    public static int widget_ic_noise_control = R.drawable.widget_ic_noise_control;
    public static int widget_ic_touch_controls = R.drawable.widget_ic_touch_controls;
}
