/*
 * Gives each of many fixed names its own int value through public static fields and no methods, so
 * other code reads a field by name and hands the number on. The values lie between 2131099648 and
 * 2131101202, and no two are equal. All fields are assigned together when the class is first
 * initialized, on the first read of any of them, so callers need no setup and no call order.
 */
package app.res;

/**
 * Holds static int values under fixed names. The class is abstract and has no abstract members, so
 * it cannot be instantiated, and only its static fields are read. None of the fields is final, so
 * none is a compile-time constant. Each use reads the field at run time rather than copying the
 * number into the calling class, and no field can serve as a switch case label. Any code can also
 * assign to these fields. There is one copy per loaded class, so a new value is seen by every
 * later reader.
 */
public abstract class ColorRes {
    /**
     * Each value in this class is strictly greater than the one declared before it, so no two
     * names share a value and each value maps back to exactly one field here. In hex this first
     * value, 2131099648, is 0x7F060000. The last, 2131101202, is 0x7F060612. Every value therefore
     * shares the upper 16 bits 0x7F06 and differs only in the low 16 bits, which span 0x000 to
     * 0x612 (0 to 1554).
     */
    public static int abc_decor_view_status_guard = 2131099648;
    /**
     * Declaration order is the character-by-character order of the field names, and values rise in
     * that same order. A name sorts right after its bare stem, so the _light variant takes the
     * next value: 2131099648 for the bare name and 2131099649 here.
     */
    public static int abc_decor_view_status_guard_light = 2131099649;
    /**
     * Subtracting the first value gives a field's offset in the low 16 bits. 2131099650 minus
     * 2131099648 is 2, so this field is 0x7F060002.
     */
    public static int abc_tint_btn_checkable = 2131099650;
    /**
     * Neighbouring fields need not differ by one. abc_tint_btn_checkable is 2131099650 and this
     * field is 2131099659, a step of 9. No field's value can be computed from another by adding an
     * offset, so read the named field.
     */
    public static int accent_material_dark = 2131099659;
    /**
     * "_dark" sorts before "_light". Where both variants share a stem and no other name sorts
     * between them, the dark value is one below the light value, as with 2131099659 and 2131099660
     * here.
     */
    public static int accent_material_light = 2131099660;
    /**
     * The step from accent_material_light (2131099660) to here is 5. "background_floating_" sorts
     * before "background_material_" because "f" comes before "m", so both floating values,
     * 2131099665 and 2131099666, precede the two material ones.
     */
    public static int background_floating_material_dark = 2131099665;
    public static int background_floating_material_light = 2131099666;
    public static int background_material_dark = 2131099667;
    public static int background_material_light = 2131099668;
    /**
     * "bar" follows "background" because the third characters differ, "r" against "c". The value,
     * 2131099676, is 8 above background_material_light at 2131099668.
     */
    public static int bar_background_color = 2131099676;
    /**
     * Uppercase letters sort before the underscore: "P" is 0x50 and "_" is 0x5F. So colorPrimary
     * (2131099684) comes ahead of every color_ name, and those start at 2131099692.
     */
    public static int colorPrimary = 2131099684;
    public static int color_background = 2131099692;
    /**
     * From bar_background_color (2131099676) through fit_test_text_normal_color (2131099852), each
     * field is exactly 8 above the one before: 22 steps of 8 make 176. The spacing holds only
     * inside that run.
     */
    public static int color_battery_progress = 2131099700;
    public static int color_battery_text_low = 2131099708;
    /**
     * "bl" sorts after "ba", so color_black_opacity_80 follows both color_battery_ fields, at
     * 2131099716.
     */
    public static int color_black_opacity_80 = 2131099716;
    public static int color_button_text = 2131099724;
    public static int color_button_text_grey = 2131099732;
    public static int color_calibration_red = 2131099740;
    public static int color_calibration_text_progress = 2131099748;
    public static int color_home_battery = 2131099756;
    public static int color_low_battery_progress = 2131099764;
    /**
     * color_primary and colorPrimary are separate fields whose names differ only by case and an
     * underscore. Their values differ by 88 (2131099772 against 2131099684), eleven steps of 8, so
     * reading one never gives the other's number.
     */
    public static int color_primary = 2131099772;
    public static int color_primary_dark = 2131099780;
    /**
     * A longer name follows its own prefix, so the chain color_primary, color_primary_dark,
     * color_primary_dark_dim takes 2131099772, 2131099780 and 2131099788 in that order.
     */
    public static int color_primary_dark_dim = 2131099788;
    public static int color_subheader_text = 2131099796;
    public static int color_white = 2131099804;
    public static int dashboard_current_device_color = 2131099812;
    public static int dashboard_icon_color = 2131099820;
    public static int edit_text_error_under_line_color = 2131099828;
    public static int edit_text_normal_under_line_color = 2131099836;
    public static int fit_test_text_loose_color = 2131099844;
    public static int fit_test_text_normal_color = 2131099852;
    /**
     * The 8-step run ends here: foreground_material_dark is 2131099867, 15 above
     * fit_test_text_normal_color. "fo" follows "fi" because "o" comes after "i".
     */
    public static int foreground_material_dark = 2131099867;
    public static int foreground_material_light = 2131099868;
    /**
     * The step from foreground_material_light (2131099868) to this field (2131100398) is 530, the
     * widest in the class. With 383 fields spread over a range of 1553, the values are sparse and
     * the field count says nothing about the range.
     */
    public static int material_blue_grey_800 = 2131100398;
    public static int material_blue_grey_900 = 2131100399;
    public static int material_blue_grey_950 = 2131100400;
    /**
     * After material_blue_grey_950 at 2131100400, the value 2131100401 is skipped, so
     * material_deep_teal_200 is 2131100402.
     */
    public static int material_deep_teal_200 = 2131100402;
    public static int material_deep_teal_500 = 2131100403;
    /**
     * material_grey_100 is 2131100478, 75 above material_deep_teal_500 (2131100403). From here the
     * grey values run without gaps up to 2131100484.
     */
    public static int material_grey_100 = 2131100478;
    public static int material_grey_300 = 2131100479;
    /**
     * Digits compare as characters, not as numbers. "5" sorts after "3", so material_grey_50
     * (2131100480) comes after material_grey_300 (2131100479) and before material_grey_600
     * (2131100481).
     */
    public static int material_grey_50 = 2131100480;
    public static int material_grey_600 = 2131100481;
    public static int material_grey_800 = 2131100482;
    public static int material_grey_850 = 2131100483;
    public static int material_grey_900 = 2131100484;
    /**
     * oobe_subtext_optional (2131100492) is 8 above material_grey_900. The next field,
     * primary_dark_material_dark, jumps 131 to 2131100623.
     */
    public static int oobe_subtext_optional = 2131100492;
    /**
     * "primary_dark_" sorts before "primary_material_" because "d" comes before "m". So the two
     * dark/light pairs fill 2131100623 to 2131100626, with the primary_dark_ pair first.
     */
    public static int primary_dark_material_dark = 2131100623;
    public static int primary_dark_material_light = 2131100624;
    public static int primary_material_dark = 2131100625;
    public static int primary_material_light = 2131100626;
    public static int primary_text_default_material_dark = 2131100627;
    public static int primary_text_default_material_light = 2131100628;
    public static int progress_tint_color = 2131100635;
    /**
     * Here the spacing is 7. After primary_text_default_material_light at 2131100628 come
     * 2131100635, 2131100642, 2131100649, 2131100656 and 2131100663, five steps of 7 through
     * search_result_show_more_text_color.
     */
    public static int search_highlight_color = 2131100642;
    public static int search_hint_color = 2131100649;
    public static int search_item_text_color = 2131100656;
    public static int search_result_show_more_text_color = 2131100663;
    public static int secondary_text_default_material_dark = 2131100672;
    public static int secondary_text_default_material_light = 2131100673;
    /**
     * The three selector_ fields step by 3 (2131100676, 2131100679, 2131100682). That is the same
     * step as from secondary_text_default_material_light at 2131100673.
     */
    public static int selector_list_setting_value_color = 2131100676;
    public static int selector_list_title_color = 2131100679;
    public static int selector_primary_color = 2131100682;
    /**
     * "sesl" follows "selector" because the third character "s" (0x73) comes after "l" (0x6C). The
     * sesl_ names run from 2131100686 to sesl_white at 2131101174.
     */
    public static int sesl_action_bar_background_color_dark = 2131100686;
    public static int sesl_action_bar_background_color_light = 2131100687;
    public static int sesl_action_bar_ripple_color = 2131100688;
    public static int sesl_action_bar_text_color_menu_dark = 2131100689;
    public static int sesl_action_bar_text_color_menu_light = 2131100690;
    public static int sesl_action_bar_text_color_subtitle_dark = 2131100691;
    public static int sesl_action_bar_text_color_subtitle_light = 2131100692;
    public static int sesl_action_bar_text_color_title_dark = 2131100693;
    public static int sesl_action_bar_text_color_title_light = 2131100694;
    /**
     * Not every name has both variants. sesl_action_bar_toast_text_color_light has no _dark
     * partner and takes the single value 2131100695, so a light value cannot be derived from a
     * dark one by adding 1.
     */
    public static int sesl_action_bar_toast_text_color_light = 2131100695;
    public static int sesl_action_menu_text_dark = 2131100696;
    public static int sesl_action_menu_text_light = 2131100697;
    /**
     * "_dark" sorts before "_for" (d before f). That gives off, off_dark, off_dark_for_theme and
     * off_for_theme the values 2131100702 to 2131100705, and the _on names resume at 2131100708
     * after a gap of 3.
     */
    public static int sesl_appbar_viewpager_indicator_off = 2131100702;
    public static int sesl_appbar_viewpager_indicator_off_dark = 2131100703;
    public static int sesl_appbar_viewpager_indicator_off_dark_for_theme = 2131100704;
    public static int sesl_appbar_viewpager_indicator_off_for_theme = 2131100705;
    public static int sesl_appbar_viewpager_indicator_on = 2131100708;
    public static int sesl_appbar_viewpager_indicator_on_for_theme = 2131100709;
    public static int sesl_background_cache_hint_selector = 2131100712;
    public static int sesl_background_color_dark = 2131100713;
    public static int sesl_background_color_light = 2131100714;
    public static int sesl_background_floating_dark = 2131100715;
    public static int sesl_background_floating_light = 2131100716;
    public static int sesl_black = 2131100722;
    public static int sesl_blue_color_dark = 2131100723;
    public static int sesl_blue_color_light = 2131100724;
    public static int sesl_blue_dark_color_dark = 2131100725;
    public static int sesl_blue_dark_color_light = 2131100726;
    /**
     * sesl_btn_ starts at 2131100749, 23 above sesl_blue_dark_color_light (2131100726), since "bt"
     * follows "bl".
     */
    public static int sesl_btn_background_color_dark = 2131100749;
    public static int sesl_btn_background_color_light = 2131100750;
    public static int sesl_btn_colored_borderless_text = 2131100751;
    public static int sesl_btn_default_color_dark = 2131100752;
    public static int sesl_btn_default_color_light = 2131100753;
    public static int sesl_btn_default_text_color_dark = 2131100754;
    public static int sesl_btn_default_text_color_light = 2131100755;
    public static int sesl_btn_text_color_dark = 2131100756;
    public static int sesl_btn_text_color_light = 2131100757;
    /**
     * "_off" sorts before "_on" because "f" comes before "n", so off is 2131100763 and on is
     * 2131100764.
     */
    public static int sesl_check_off = 2131100763;
    public static int sesl_check_on = 2131100764;
    public static int sesl_chip_background = 2131100765;
    public static int sesl_chip_text_color = 2131100766;
    /**
     * A bare name with only a _dark variant takes the lower value:
     * sesl_context_menu_title_text_color is 2131100769 and its _dark form is 2131100770.
     */
    public static int sesl_context_menu_title_text_color = 2131100769;
    public static int sesl_context_menu_title_text_color_dark = 2131100770;
    public static int sesl_control_activated_color = 2131100771;
    public static int sesl_control_normal_color_light = 2131100772;
    public static int sesl_description_text_color_dark = 2131100790;
    public static int sesl_description_text_color_light = 2131100791;
    public static int sesl_dialog_blur_background_color = 2131100799;
    public static int sesl_dialog_body_text_color_dark = 2131100800;
    public static int sesl_dialog_body_text_color_light = 2131100801;
    public static int sesl_dialog_button_red_text_dark = 2131100802;
    public static int sesl_dialog_button_red_text_light = 2131100803;
    public static int sesl_dialog_button_text_color_dark = 2131100804;
    public static int sesl_dialog_button_text_color_light = 2131100805;
    /**
     * First the bare stem, then _dark, then the two _material_ forms, since "d" sorts before "m".
     * They fill 2131100806 to 2131100809.
     */
    public static int sesl_dialog_divider_color = 2131100806;
    public static int sesl_dialog_divider_color_dark = 2131100807;
    public static int sesl_dialog_divider_color_material_dark = 2131100808;
    public static int sesl_dialog_divider_color_material_light = 2131100809;
    public static int sesl_dialog_list_text_color_dark = 2131100810;
    public static int sesl_dialog_list_text_color_light = 2131100811;
    public static int sesl_dialog_middle_panel_background_color = 2131100812;
    public static int sesl_dialog_scrollbar_handle_tint_color_mtrl_dark = 2131100813;
    public static int sesl_dialog_scrollbar_handle_tint_color_mtrl_light = 2131100814;
    public static int sesl_dialog_show_button_background_color = 2131100815;
    public static int sesl_dialog_sub_text_color_material_dark = 2131100816;
    public static int sesl_dialog_sub_text_color_material_light = 2131100817;
    public static int sesl_dialog_title_text_color_dark = 2131100818;
    public static int sesl_dialog_title_text_color_light = 2131100819;
    public static int sesl_dialog_window_background_color_material_dark = 2131100820;
    public static int sesl_dialog_window_background_color_material_light = 2131100821;
    /**
     * Skipping 2131100822, sesl_dropdown_ starts at 2131100823, two above the last sesl_dialog_
     * value.
     */
    public static int sesl_dropdown_scrollbar_handle_color_dark = 2131100823;
    public static int sesl_dropdown_scrollbar_handle_color_light = 2131100824;
    public static int sesl_edge_effect_device_default_dark = 2131100825;
    public static int sesl_edge_effect_device_default_light = 2131100826;
    /**
     * The _disabled_ names sort between "color_dark" and "color_light", which splits this pair.
     * sesl_edit_text_color_dark is 2131100827 and sesl_edit_text_color_light is 2131100830, three
     * apart rather than one.
     */
    public static int sesl_edit_text_color_dark = 2131100827;
    public static int sesl_edit_text_color_disabled_dark = 2131100828;
    public static int sesl_edit_text_color_disabled_light = 2131100829;
    public static int sesl_edit_text_color_light = 2131100830;
    /**
     * Because "_c" sorts before "_d", sesl_edit_text_dark (2131100831) follows every
     * sesl_edit_text_color_ name. sesl_edit_text_light (2131100834) waits until after the hint
     * pair, three above its dark counterpart.
     */
    public static int sesl_edit_text_dark = 2131100831;
    public static int sesl_edit_text_hint_color_dark = 2131100832;
    public static int sesl_edit_text_hint_color_light = 2131100833;
    public static int sesl_edit_text_light = 2131100834;
    public static int sesl_edit_text_tint_color_dark = 2131100835;
    public static int sesl_edit_text_tint_color_disabled_dark = 2131100836;
    public static int sesl_edit_text_tint_color_disabled_light = 2131100837;
    public static int sesl_edit_text_tint_color_light = 2131100838;
    /**
     * "u" sorts after "l", so the unfocused pair (2131100839 and 2131100840) follows
     * sesl_edit_text_tint_color_light at 2131100838 rather than sitting beside the other tint
     * pairs.
     */
    public static int sesl_edit_text_tint_color_unfocused_dark = 2131100839;
    public static int sesl_edit_text_tint_color_unfocused_light = 2131100840;
    public static int sesl_error_color = 2131100841;
    public static int sesl_extended_appbar_subtitle_dark = 2131100842;
    public static int sesl_extended_appbar_subtitle_light = 2131100843;
    public static int sesl_fast_scrollbar_bg_color = 2131100844;
    /**
     * Each functional colour takes a block of three: dark, light, then text_dark, with no
     * text_light. Green starts at 2131100861, orange at 2131100864 and red at 2131100867.
     */
    public static int sesl_functional_green_dark = 2131100861;
    public static int sesl_functional_green_light = 2131100862;
    public static int sesl_functional_green_text_dark = 2131100863;
    public static int sesl_functional_orange_dark = 2131100864;
    public static int sesl_functional_orange_light = 2131100865;
    public static int sesl_functional_orange_text_dark = 2131100866;
    public static int sesl_functional_red_dark = 2131100867;
    public static int sesl_functional_red_light = 2131100868;
    public static int sesl_functional_red_text_dark = 2131100869;
    /**
     * sesl_gray_D1 is 2131100882, 13 above sesl_functional_red_text_dark.
     */
    public static int sesl_gray_D1 = 2131100882;
    /**
     * The same character ordering puts sesl_gray_D10 (2131100883) between D1 (2131100882) and D2
     * (2131100884), since "D10" sorts before "D2". Likewise L10 sits between L1 and L2.
     */
    public static int sesl_gray_D10 = 2131100883;
    public static int sesl_gray_D2 = 2131100884;
    public static int sesl_gray_D3 = 2131100885;
    public static int sesl_gray_D4 = 2131100886;
    public static int sesl_gray_D5 = 2131100887;
    public static int sesl_gray_D6 = 2131100888;
    public static int sesl_gray_D7 = 2131100889;
    public static int sesl_gray_D8 = 2131100890;
    public static int sesl_gray_D9 = 2131100891;
    /**
     * Uppercase "D" (0x44) sorts before "L" (0x4C), so all ten D values come before the L values:
     * D1 through D9 fill 2131100882 to 2131100891, and L1 starts at 2131100892.
     */
    public static int sesl_gray_L1 = 2131100892;
    public static int sesl_gray_L10 = 2131100893;
    public static int sesl_gray_L2 = 2131100894;
    public static int sesl_gray_L3 = 2131100895;
    public static int sesl_gray_L4 = 2131100896;
    public static int sesl_gray_L5 = 2131100897;
    public static int sesl_gray_L6 = 2131100898;
    public static int sesl_gray_L7 = 2131100899;
    public static int sesl_gray_L8 = 2131100900;
    public static int sesl_gray_L9 = 2131100901;
    /**
     * "h" follows "g", so the highlighted pair starts at 2131100904, three above sesl_gray_L9.
     */
    public static int sesl_highlighted_text_color_dark = 2131100904;
    public static int sesl_highlighted_text_color_light = 2131100905;
    public static int sesl_input_method_navigation_guard = 2131100906;
    public static int sesl_list_divider_color_dark = 2131100907;
    public static int sesl_list_divider_color_light = 2131100908;
    /**
     * The go_to_top names order by their next words: arrow_bottom, arrow_top, inner_round,
     * outer_round, ripple. Each dark/light pair takes two consecutive values, from 2131100909 to
     * 2131100918.
     */
    public static int sesl_list_go_to_top_arrow_bottom_dark = 2131100909;
    public static int sesl_list_go_to_top_arrow_bottom_light = 2131100910;
    public static int sesl_list_go_to_top_arrow_top_dark = 2131100911;
    public static int sesl_list_go_to_top_arrow_top_light = 2131100912;
    public static int sesl_list_go_to_top_inner_round_dark = 2131100913;
    public static int sesl_list_go_to_top_inner_round_light = 2131100914;
    public static int sesl_list_go_to_top_outer_round_dark = 2131100915;
    public static int sesl_list_go_to_top_outer_round_light = 2131100916;
    public static int sesl_list_go_to_top_ripple_dark = 2131100917;
    public static int sesl_list_go_to_top_ripple_light = 2131100918;
    public static int sesl_list_ripple_color_dark = 2131100919;
    public static int sesl_list_ripple_color_light = 2131100920;
    public static int sesl_list_subheader_text_color = 2131100921;
    public static int sesl_list_subheader_text_color_dark = 2131100922;
    /**
     * With one trailing digit each, color1 takes 2131100923 and color2 takes 2131100924.
     */
    public static int sesl_loading_progress_color1 = 2131100923;
    public static int sesl_loading_progress_color2 = 2131100924;
    public static int sesl_menu_badge_background_color = 2131100925;
    public static int sesl_menu_badge_text_color = 2131100926;
    public static int sesl_menu_popup_background_color = 2131100927;
    public static int sesl_menu_popup_background_color_dark = 2131100928;
    public static int sesl_menu_popup_background_stroke_color = 2131100929;
    public static int sesl_menu_popup_background_stroke_color_dark = 2131100930;
    /**
     * sesl_popup_menu_ begins at 2131100957, 27 above sesl_menu_popup_background_stroke_color_dark
     * (2131100930).
     */
    public static int sesl_popup_menu_blur_background = 2131100957;
    public static int sesl_popup_menu_blur_background_dark = 2131100958;
    public static int sesl_popup_menu_divider_color_dark = 2131100959;
    public static int sesl_popup_menu_divider_color_light = 2131100960;
    public static int sesl_popup_menu_item_text_color_checked_dark = 2131100961;
    public static int sesl_popup_menu_item_text_color_checked_light = 2131100962;
    public static int sesl_popup_menu_item_text_color_disabled_dark = 2131100963;
    public static int sesl_popup_menu_item_text_color_disabled_light = 2131100964;
    public static int sesl_popup_menu_item_text_color_normal = 2131100965;
    public static int sesl_popup_menu_item_text_color_normal_dark = 2131100966;
    /**
     * "_c" sorts before "_d", so sesl_popup_menu_item_text_dark (2131100967) comes after all
     * sesl_popup_menu_item_text_color_ names. Its light form is 2131100968.
     */
    public static int sesl_popup_menu_item_text_dark = 2131100967;
    public static int sesl_popup_menu_item_text_light = 2131100968;
    public static int sesl_primary_color_dark = 2131100969;
    public static int sesl_primary_color_light = 2131100970;
    public static int sesl_primary_dark_color_dark = 2131100971;
    public static int sesl_primary_dark_color_light = 2131100972;
    public static int sesl_primary_text_color_dark = 2131100973;
    public static int sesl_primary_text_color_light = 2131100974;
    /**
     * The same rule puts sesl_primary_text_dark (2131100975) after both sesl_primary_text_color_
     * fields, so sesl_primary_text_color_dark (2131100973) and this name differ by 2, not 1.
     */
    public static int sesl_primary_text_dark = 2131100975;
    public static int sesl_primary_text_light = 2131100976;
    public static int sesl_progress_control_color_activated_dark = 2131100979;
    public static int sesl_progress_control_color_activated_light = 2131100980;
    public static int sesl_progress_control_color_background = 2131100981;
    public static int sesl_progress_control_color_normal_dark = 2131100982;
    public static int sesl_progress_control_color_normal_light = 2131100983;
    /**
     * These four progress_dialog_ names each have one variant and take 2131100984 to 2131100987 in
     * turn.
     */
    public static int sesl_progress_dialog_background_color_light = 2131100984;
    public static int sesl_progress_dialog_circle_text_color_light = 2131100985;
    public static int sesl_progress_dialog_horizontal_text_color = 2131100986;
    public static int sesl_progress_dialog_text_body_color = 2131100987;
    public static int sesl_ripple_color_dark = 2131100988;
    public static int sesl_ripple_color_light = 2131100989;
    public static int sesl_round_and_bgcolor_dark = 2131100990;
    public static int sesl_round_and_bgcolor_light = 2131100991;
    public static int sesl_scrollbar_handle_tint_color_dark = 2131100994;
    public static int sesl_scrollbar_handle_tint_color_light = 2131100995;
    public static int sesl_scrollbar_index_tip_color = 2131100996;
    public static int sesl_scrollbar_index_tip_color_dark = 2131100997;
    public static int sesl_search_result_subtitle_text_color = 2131100998;
    public static int sesl_search_result_title_text_color = 2131100999;
    public static int sesl_search_textfield_color = 2131101000;
    public static int sesl_search_textfield_color_dark = 2131101001;
    /**
     * The bare stem comes first, then _default, _pressed and _selected in letter order, filling
     * 2131101002 to 2131101005.
     */
    public static int sesl_search_url_text = 2131101002;
    public static int sesl_search_url_text_default = 2131101003;
    public static int sesl_search_url_text_pressed = 2131101004;
    public static int sesl_search_url_text_selected = 2131101005;
    /**
     * The search_view_ names order as background, hint, icon, text. The six background values fill
     * 2131101006 to 2131101011, and sesl_search_view_hint_text_color follows at 2131101012.
     */
    public static int sesl_search_view_background_hint_text_color_dark = 2131101006;
    public static int sesl_search_view_background_hint_text_color_light = 2131101007;
    public static int sesl_search_view_background_icon_color_dark = 2131101008;
    public static int sesl_search_view_background_icon_color_light = 2131101009;
    public static int sesl_search_view_background_text_color_dark = 2131101010;
    public static int sesl_search_view_background_text_color_light = 2131101011;
    public static int sesl_search_view_hint_text_color = 2131101012;
    public static int sesl_search_view_hint_text_color_dark = 2131101013;
    public static int sesl_search_view_icon_color = 2131101014;
    public static int sesl_search_view_icon_color_dark = 2131101015;
    public static int sesl_search_view_text_color = 2131101016;
    public static int sesl_search_view_text_color_dark = 2131101017;
    public static int sesl_secondary_text_color_dark = 2131101018;
    public static int sesl_secondary_text_color_light = 2131101019;
    public static int sesl_secondary_text_dark = 2131101020;
    public static int sesl_secondary_text_light = 2131101021;
    public static int sesl_seekbar_control_color_activated = 2131101022;
    public static int sesl_seekbar_control_color_default = 2131101023;
    public static int sesl_seekbar_control_color_default_dark = 2131101024;
    public static int sesl_seekbar_control_color_secondary = 2131101025;
    public static int sesl_seekbar_disable_color_activated_dark = 2131101026;
    public static int sesl_seekbar_disable_color_activated_light = 2131101027;
    /**
     * "level" sorts between "disable" and "overlap", so this single name, 2131101028, splits the
     * seekbar disable and overlap pairs.
     */
    public static int sesl_seekbar_level_control_color_default = 2131101028;
    public static int sesl_seekbar_overlap_color_activated_dark = 2131101029;
    public static int sesl_seekbar_overlap_color_activated_light = 2131101030;
    public static int sesl_seekbar_overlap_color_default_dark = 2131101031;
    public static int sesl_seekbar_overlap_color_default_light = 2131101032;
    public static int sesl_seekbar_ripple_color = 2131101033;
    /**
     * "sel" follows "see" because "l" comes after "e". So sesl_select_ starts right after
     * sesl_seekbar_ripple_color, at 2131101034.
     */
    public static int sesl_select_dialog_list_item_text_dark = 2131101034;
    public static int sesl_select_dialog_list_item_text_light = 2131101035;
    public static int sesl_show_button_background_color = 2131101036;
    public static int sesl_show_button_background_stroke_color = 2131101037;
    public static int sesl_show_button_shapes_color_default = 2131101038;
    public static int sesl_show_button_shapes_color_disabled = 2131101039;
    public static int sesl_show_button_shapes_stroke_color_default = 2131101040;
    public static int sesl_show_button_shapes_stroke_color_disabled = 2131101041;
    /**
     * sesl_spinner_ starts at 2131101046, a gap of 5 after
     * sesl_show_button_shapes_stroke_color_disabled (2131101041).
     */
    public static int sesl_spinner_dropdown_item_checkmark = 2131101046;
    public static int sesl_spinner_dropdown_item_text_color_disabled_dark = 2131101047;
    public static int sesl_spinner_dropdown_item_text_color_disabled_light = 2131101048;
    public static int sesl_spinner_dropdown_item_text_color_normal_dark = 2131101049;
    public static int sesl_spinner_dropdown_item_text_color_normal_light = 2131101050;
    public static int sesl_spinner_dropdown_text_color_dark = 2131101051;
    public static int sesl_spinner_dropdown_text_color_light = 2131101052;
    public static int sesl_spinner_icon_color_default_dark = 2131101053;
    public static int sesl_spinner_icon_color_default_light = 2131101054;
    public static int sesl_spinner_icon_color_disabled_dark = 2131101055;
    public static int sesl_spinner_icon_color_disabled_light = 2131101056;
    public static int sesl_spinner_item_text_color_disabled_dark = 2131101057;
    public static int sesl_spinner_item_text_color_disabled_light = 2131101058;
    public static int sesl_spinner_item_text_color_normal_dark = 2131101059;
    public static int sesl_spinner_item_text_color_normal_light = 2131101060;
    public static int sesl_spinner_item_text_dark = 2131101061;
    public static int sesl_spinner_item_text_light = 2131101062;
    public static int sesl_status_bar_color_dark = 2131101063;
    public static int sesl_status_bar_color_light = 2131101064;
    /**
     * sesl_switch_ starts at 2131101080, 16 above sesl_status_bar_color_light (2131101064).
     */
    public static int sesl_switch_divider_color_dark = 2131101080;
    public static int sesl_switch_divider_color_light = 2131101081;
    public static int sesl_switch_thumb_off_color = 2131101082;
    public static int sesl_switch_thumb_off_disabled_color = 2131101083;
    public static int sesl_switch_thumb_off_disabled_color_dark = 2131101084;
    public static int sesl_switch_thumb_off_disabled_stroke_color = 2131101085;
    public static int sesl_switch_thumb_off_disabled_stroke_color_dark = 2131101086;
    public static int sesl_switch_thumb_off_stroke_color = 2131101087;
    public static int sesl_switch_thumb_off_stroke_color_dark = 2131101088;
    public static int sesl_switch_thumb_on_color = 2131101089;
    public static int sesl_switch_thumb_on_disabled_color = 2131101090;
    public static int sesl_switch_thumb_on_disabled_color_dark = 2131101091;
    public static int sesl_switch_thumb_on_disabled_stroke_color = 2131101092;
    public static int sesl_switch_thumb_on_disabled_stroke_color_dark = 2131101093;
    /**
     * Only a _light form exists for this name and for sesl_switch_track_on_color_light. Each takes
     * one value (2131101094 and 2131101099), and the next name follows directly.
     */
    public static int sesl_switch_thumb_on_stroke_color_light = 2131101094;
    public static int sesl_switch_track_off_color = 2131101095;
    public static int sesl_switch_track_off_color_dark = 2131101096;
    public static int sesl_switch_track_off_disabled_color = 2131101097;
    public static int sesl_switch_track_off_disabled_color_dark = 2131101098;
    public static int sesl_switch_track_on_color_light = 2131101099;
    public static int sesl_switch_track_on_disabled_color = 2131101100;
    /**
     * Every sesl_switchbar_ name follows every sesl_switch_ name, because "_" (0x5F) sorts before
     * "b" (0x62). That is why this value, 2131101101, comes after
     * sesl_switch_track_on_disabled_color at 2131101100.
     */
    public static int sesl_switchbar_off_background_color_dark = 2131101101;
    public static int sesl_switchbar_off_background_color_light = 2131101102;
    public static int sesl_switchbar_off_text_color_dark = 2131101103;
    public static int sesl_switchbar_off_text_color_light = 2131101104;
    public static int sesl_switchbar_on_background_color_dark = 2131101105;
    public static int sesl_switchbar_on_background_color_light = 2131101106;
    public static int sesl_switchbar_on_text_color_light = 2131101107;
    public static int sesl_switchbar_ripple_color = 2131101108;
    /**
     * sesl_text1_dark is 2131101144, 36 above sesl_switchbar_ripple_color. From here each
     * textN_dark is 2131101144 plus 2 times (N minus 1), with each light form 1 higher. For
     * example, text4_dark is 2131101144 + 6 = 2131101150.
     */
    public static int sesl_text1_dark = 2131101144;
    public static int sesl_text1_light = 2131101145;
    public static int sesl_text2_dark = 2131101146;
    public static int sesl_text2_light = 2131101147;
    public static int sesl_text3_dark = 2131101148;
    public static int sesl_text3_light = 2131101149;
    public static int sesl_text4_dark = 2131101150;
    public static int sesl_text4_light = 2131101151;
    public static int sesl_text5_dark = 2131101152;
    public static int sesl_text5_light = 2131101153;
    public static int sesl_text6_dark = 2131101154;
    public static int sesl_text6_light = 2131101155;
    public static int sesl_thumb_control_color_activated = 2131101157;
    public static int sesl_thumb_control_fill_color_activated = 2131101158;
    public static int sesl_thumb_disable_seekbar_level = 2131101159;
    public static int sesl_thumb_tint_color_disabled = 2131101160;
    /**
     * "ti" follows "th", so the two tick_mark names take 2131101161 and 2131101162, after the four
     * thumb names.
     */
    public static int sesl_tick_mark_disable_seekbar_level = 2131101161;
    public static int sesl_tick_mark_seekbar_level = 2131101162;
    public static int sesl_tooltip_background_dark = 2131101163;
    public static int sesl_tooltip_background_light = 2131101164;
    public static int sesl_tooltip_foreground_dark = 2131101165;
    public static int sesl_tooltip_foreground_light = 2131101166;
    /**
     * sesl_white is 2131101174, 8 above sesl_tooltip_foreground_light.
     */
    public static int sesl_white = 2131101174;
    /**
     * "set" follows "ses" because "t" comes after "s", so settings_sa_desc_text (2131101178) lies
     * past every sesl_ name.
     */
    public static int settings_sa_desc_text = 2131101178;
    public static int switch_thumb_normal_material_dark = 2131101183;
    /**
     * This is the last library colour, 2131101184, which is 1536 above the first. It is still
     * 16,382,463 below Integer.MAX_VALUE (2147483647), so every value in this class is a positive
     * int and stays positive whether read as signed or unsigned.
     */
    public static int switch_thumb_normal_material_light = 2131101184;
    /**
     * From switch_thumb_normal_material_dark at 2131101183 through
     * widget_title_option_text_color_opacity_40_white at 2131101201, each field is exactly 1 above
     * the one before: 18 steps with no gap.
     */
    public static int tips_contents_text_color = 2131101185;
    public static int widget_battery_text_color_black = 2131101186;
    public static int widget_battery_text_color_white = 2131101187;
    /**
     * "night" sorts before "white" (n before w), so the _night form takes the lower value,
     * 2131101188, and the _white form takes 2131101189.
     */
    public static int widget_children_background_color_night = 2131101188;
    public static int widget_children_background_color_white = 2131101189;
    public static int widget_description_option_text_color_black = 2131101190;
    /**
     * "opacity_40_" sits between "black" and "white" in letter order. So the four option text
     * names run black, opacity_40_black, opacity_40_white, white, from 2131101190 to 2131101193.
     */
    public static int widget_description_option_text_color_opacity_40_black = 2131101191;
    public static int widget_description_option_text_color_opacity_40_white = 2131101192;
    public static int widget_description_option_text_color_white = 2131101193;
    public static int widget_divider_color_black = 2131101194;
    public static int widget_divider_color_white = 2131101195;
    public static int widget_progress_noise_control_space_night = 2131101196;
    public static int widget_progress_noise_control_space_white = 2131101197;
    /**
     * "color_style" sorts before "option" (c before o). So widget_title_color_style_ takes
     * 2131101198 and 2131101199, and the option pair takes 2131101200 and 2131101201.
     */
    public static int widget_title_color_style_black = 2131101198;
    public static int widget_title_color_style_white = 2131101199;
    public static int widget_title_option_text_color_opacity_40_black = 2131101200;
    /**
     * 2131101201 minus 2131099648 is 1553, so this field's low 16 bits are 0x611.
     */
    public static int widget_title_option_text_color_opacity_40_white = 2131101201;
    /** The unselected rows of the read-aloud filter; added last, so it breaks the name order. */
    public static int title_text_normal_color = 2131101202;
}
