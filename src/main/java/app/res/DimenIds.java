/*
 * Holds a fixed table of public static int fields, each naming one integer identifier. Every value
 * is distinct and strictly increases in the same order as the field names sort alphabetically,
 * from the first field to the last. The class has no methods and no instance state, so callers
 * read the values directly through the class name. The fields are not final, so each read fetches
 * the field's current value at run time, and none of them can be used as a switch case label,
 * since Java requires constant expressions there. The numbers come in dense runs separated by
 * unused gaps, so some new names can be placed without moving existing values.
 */
package app.res;

/**
 * Being abstract, the class cannot be created with new. Its only members are static, so a subclass
 * would share these same fields rather than get copies of them.
 */
public abstract class DimenIds {
    /**
     * This is the lowest value in the table, and every later field holds a larger one. Code that
     * sorts or searches these identifiers by value therefore gets them in the same order as the
     * field names.
     */
    public static int abc_cascading_menus_min_smallest_width = 2131165184;
    public static int abc_config_prefDialogWidth = 2131165185;
    public static int abc_dialog_corner_radius_material = 2131165186;
    public static int abc_dialog_fixed_height_major = 2131165187;
    public static int abc_dialog_fixed_height_minor = 2131165188;
    public static int abc_dialog_fixed_width_major = 2131165189;
    public static int abc_dialog_fixed_width_minor = 2131165190;
    /**
     * The value jumps from 2131165190 to 2131165193 here, so 2131165191 and 2131165192 belong to
     * no field of this class. A new name that sorts between abc_dialog_fixed_width_minor and
     * abc_dialog_padding_top_material could take one of them and keep the ordering.
     */
    public static int abc_dialog_padding_top_material = 2131165193;
    public static int abc_dialog_title_divider_material = 2131165194;
    /**
     * The three star entries sit on consecutive values 2131165195, 2131165196 and 2131165197. A
     * name sorting between two of them has no free number left, so adding one would mean
     * renumbering every later field to keep values rising with name order.
     */
    public static int abc_star_big = 2131165195;
    public static int abc_star_medium = 2131165196;
    public static int abc_star_small = 2131165197;
    /**
     * These four text size entries keep going by one per name, from 2131165198 up to 2131165201,
     * and close the first dense run of the table.
     */
    public static int abc_text_size_body_1_material = 2131165198;
    public static int abc_text_size_body_2_material = 2131165199;
    public static int abc_text_size_button_material = 2131165200;
    public static int abc_text_size_caption_material = 2131165201;
    /**
     * From here until popupmenu_margin_start, each value is 8 above the one before it. For example
     * battery_progressbar_stroke_width is 2131165209 and card_between_space is 2131165217, which
     * leaves seven unused numbers between neighbours for later inserts.
     */
    public static int battery_progressbar_stroke_width = 2131165209;
    public static int card_between_space = 2131165217;
    public static int dashboard_max_height_margin = 2131165225;
    public static int dashboard_popover_height = 2131165233;
    /**
     * dashboard_popover_width is 2131165241, which is 2131165233 plus the run's step of 8, and it
     * still sorts after dashboard_popover_height because "height" comes before "width"
     * alphabetically.
     */
    public static int dashboard_popover_width = 2131165241;
    public static int device_bar_min_width = 2131165249;
    public static int dialog_background_corner_radius = 2131165257;
    public static int home_list_padding_bottom = 2131165265;
    public static int main_info_fota_update = 2131165273;
    public static int main_viewpager_indicator_dot_lr_margin = 2131165281;
    public static int main_viewpager_indicator_dot_size = 2131165289;
    public static int popupmenu_margin_elevation = 2131165297;
    /**
     * popupmenu_margin_start at 2131165305 is the last of the step-8 run and the highest value
     * among the names that sort before the sesl_ prefix.
     */
    public static int popupmenu_margin_start = 2131165305;
    /**
     * The sesl_ block starts at 2131166154, which is 849 above 2131165305. That wide gap leaves
     * room both for names that sort before this prefix and for early sesl_ names.
     */
    public static int sesl_action_bar_background_divider_height = 2131166154;
    public static int sesl_action_bar_content_inset = 2131166155;
    public static int sesl_action_bar_content_inset_with_nav = 2131166156;
    public static int sesl_action_bar_default_height = 2131166157;
    public static int sesl_action_bar_elevation = 2131166158;
    public static int sesl_action_bar_height_with_padding = 2131166159;
    public static int sesl_action_bar_last_padding = 2131166160;
    /**
     * The overflow padding names sort in the order end, start, side. The underscore after
     * "padding" decides the first two, and "padding" before "side" decides the third, so the
     * values run 2131166161, 2131166162, 2131166163.
     */
    public static int sesl_action_bar_overflow_padding_end = 2131166161;
    public static int sesl_action_bar_overflow_padding_start = 2131166162;
    public static int sesl_action_bar_overflow_side_padding = 2131166163;
    public static int sesl_action_bar_top_padding = 2131166164;
    public static int sesl_action_button_icon_size = 2131166165;
    public static int sesl_action_button_min_width = 2131166166;
    public static int sesl_action_button_padding_horizontal = 2131166167;
    public static int sesl_action_button_side_padding = 2131166168;
    public static int sesl_action_item_icon_show_button_background_padding_horizontal = 2131166169;
    public static int sesl_action_item_show_button_background_inset_horizontal = 2131166170;
    public static int sesl_action_item_show_button_background_inset_vertical = 2131166171;
    public static int sesl_action_item_show_button_background_padding_horizontal = 2131166172;
    public static int sesl_action_menu_item_text_ripple_radius = 2131166173;
    public static int sesl_alert_dialog_button_bar_height = 2131166174;
    public static int sesl_ambient_shadow_alpha_dark = 2131166175;
    public static int sesl_ambient_shadow_alpha_light = 2131166176;
    public static int sesl_appbar_bottom_padding = 2131166177;
    /**
     * The value jumps from 2131166177 to 2131166207, skipping 29 numbers. The badge entries that
     * follow use 2131166208 and 2131166209 before the next gap.
     */
    public static int sesl_background_dim = 2131166207;
    public static int sesl_badge_additional_width = 2131166208;
    public static int sesl_badge_default_width = 2131166209;
    /**
     * The button entries restart at 2131166240 after the badges end at 2131166209, so 30 numbers
     * in between are unused by this class.
     */
    public static int sesl_button_corner_radius = 2131166240;
    public static int sesl_button_inset_horizontal = 2131166241;
    public static int sesl_button_inset_vertical = 2131166242;
    public static int sesl_button_padding_horizontal = 2131166243;
    public static int sesl_button_padding_vertical = 2131166244;
    public static int sesl_button_small_corner_radius = 2131166245;
    public static int sesl_button_text_size = 2131166246;
    public static int sesl_checked_spinner_padding_end = 2131166247;
    public static int sesl_checked_text_padding = 2131166248;
    /**
     * The value skips from 2131166248 to 2131166253, then to 2131166255 on the next line. Both the
     * four numbers before this field and the single number 2131166254 are free for names that sort
     * into these spots.
     */
    public static int sesl_config_prefDialogWidth = 2131166253;
    public static int sesl_context_menu_title_bottom_padding = 2131166255;
    public static int sesl_context_menu_title_end_padding = 2131166256;
    public static int sesl_context_menu_title_start_padding = 2131166257;
    public static int sesl_context_menu_title_text_size = 2131166258;
    public static int sesl_context_menu_title_top_padding = 2131166259;
    public static int sesl_control_corner = 2131166260;
    public static int sesl_control_inset = 2131166261;
    public static int sesl_control_padding = 2131166262;
    /**
     * 2131166294 stands alone between gaps: 31 numbers below it and 18 above it up to
     * sesl_dialog_background_corner_radius are unused.
     */
    public static int sesl_description_text_size = 2131166294;
    /**
     * The dialog entries form the longest unbroken run here, rising by one from 2131166313 to
     * 2131166360 with sesl_disabled_color_alpha. Because they are consecutive, any new dialog name
     * would push every later value up.
     */
    public static int sesl_dialog_background_corner_radius = 2131166313;
    public static int sesl_dialog_background_inset_horizontal = 2131166314;
    public static int sesl_dialog_background_inset_vertical = 2131166315;
    public static int sesl_dialog_body_text_line_spacing_extra = 2131166316;
    public static int sesl_dialog_body_text_margin_end = 2131166317;
    public static int sesl_dialog_body_text_margin_start = 2131166318;
    public static int sesl_dialog_body_text_padding_bottom = 2131166319;
    public static int sesl_dialog_body_text_padding_top = 2131166320;
    public static int sesl_dialog_body_text_scroll_margin_bottom = 2131166321;
    public static int sesl_dialog_body_text_scroll_margin_top = 2131166322;
    public static int sesl_dialog_body_text_scroll_padding_end = 2131166323;
    public static int sesl_dialog_body_text_scroll_padding_start = 2131166324;
    public static int sesl_dialog_body_text_size = 2131166325;
    public static int sesl_dialog_button_bar_margin_bottom = 2131166326;
    public static int sesl_dialog_button_bar_padding_bottom = 2131166327;
    public static int sesl_dialog_button_bar_padding_horizontal = 2131166328;
    public static int sesl_dialog_button_min_height = 2131166329;
    public static int sesl_dialog_button_min_width = 2131166330;
    public static int sesl_dialog_button_padding_horizontal = 2131166331;
    /**
     * The "_with_three_button" name sorts after padding_horizontal and before padding_vertical,
     * because "horizontal" comes before "vertical". This is why 2131166332 sits between 2131166331
     * and 2131166333.
     */
    public static int sesl_dialog_button_padding_horizontal_with_three_button = 2131166332;
    public static int sesl_dialog_button_padding_vertical = 2131166333;
    public static int sesl_dialog_button_shape_corner = 2131166334;
    public static int sesl_dialog_button_shape_inset_horizontal = 2131166335;
    public static int sesl_dialog_button_shape_inset_vertical = 2131166336;
    public static int sesl_dialog_button_shape_padding_horizontal = 2131166337;
    public static int sesl_dialog_button_show_background_inset_horizontal = 2131166338;
    public static int sesl_dialog_button_show_background_inset_vertical = 2131166339;
    public static int sesl_dialog_button_text_size = 2131166340;
    public static int sesl_dialog_button_text_size_with_three_button = 2131166341;
    public static int sesl_dialog_fixed_height_major = 2131166342;
    public static int sesl_dialog_fixed_height_minor = 2131166343;
    public static int sesl_dialog_fixed_width_major = 2131166344;
    public static int sesl_dialog_fixed_width_minor = 2131166345;
    public static int sesl_dialog_list_padding_bottom_no_buttons = 2131166346;
    public static int sesl_dialog_list_padding_top_no_title = 2131166347;
    public static int sesl_dialog_min_width_major = 2131166348;
    public static int sesl_dialog_min_width_minor = 2131166349;
    public static int sesl_dialog_padding = 2131166350;
    public static int sesl_dialog_padding_horizontal = 2131166351;
    public static int sesl_dialog_padding_top = 2131166352;
    public static int sesl_dialog_padding_vertical = 2131166353;
    public static int sesl_dialog_title_padding_bottom = 2131166354;
    public static int sesl_dialog_title_padding_top = 2131166355;
    public static int sesl_dialog_title_text_size = 2131166356;
    public static int sesl_dialog_width_with_large_screen = 2131166357;
    public static int sesl_dialog_width_with_small_screen = 2131166358;
    public static int sesl_dialog_window_elevation = 2131166359;
    public static int sesl_disabled_color_alpha = 2131166360;
    /**
     * The value skips 2131166361 and 2131166362, then continues by one through the edit text
     * entries up to 2131166367.
     */
    public static int sesl_dropdown_list_item_min_width = 2131166363;
    public static int sesl_edit_text_inset_bottom_material = 2131166364;
    public static int sesl_edit_text_inset_horizontal_material = 2131166365;
    public static int sesl_edit_text_inset_top_material = 2131166366;
    public static int sesl_edit_text_size = 2131166367;
    /**
     * The go-to-top entries start at 2131166552, 184 above the previous 2131166367, which is the
     * second largest gap in the table.
     */
    public static int sesl_go_to_top_elevation = 2131166552;
    public static int sesl_go_to_top_scrollable_view_gap = 2131166553;
    public static int sesl_go_to_top_scrollable_view_size = 2131166554;
    /**
     * 2131166555 is skipped, so the hover popup run starts at 2131166556 and rises by one through
     * the tooltip margin entries to 2131166567.
     */
    public static int sesl_hover_popup_corner_radius = 2131166556;
    public static int sesl_hover_popup_elevation = 2131166557;
    public static int sesl_hover_popup_padding_bottom = 2131166558;
    public static int sesl_hover_popup_padding_left = 2131166559;
    public static int sesl_hover_popup_padding_right = 2131166560;
    public static int sesl_hover_popup_padding_top = 2131166561;
    public static int sesl_hover_popup_text_size = 2131166562;
    public static int sesl_hover_tooltip_popup_area_margin = 2131166563;
    public static int sesl_hover_tooltip_popup_bottom_margin = 2131166564;
    public static int sesl_hover_tooltip_popup_left_margin = 2131166565;
    public static int sesl_hover_tooltip_popup_right_margin = 2131166566;
    public static int sesl_hover_tooltip_popup_top_margin = 2131166567;
    /**
     * The list entries start at 2131166577 after a gap of nine numbers and rise by one to
     * 2131166595.
     */
    public static int sesl_list_divider_height = 2131166577;
    public static int sesl_list_divider_inset = 2131166578;
    public static int sesl_list_dropdown_item_start_padding = 2131166579;
    public static int sesl_list_image_end_padding = 2131166580;
    public static int sesl_list_item_padding_end = 2131166581;
    public static int sesl_list_item_padding_horizontal = 2131166582;
    public static int sesl_list_menu_item_dot_badge_end_margin = 2131166583;
    public static int sesl_list_menu_item_dot_badge_top_margin = 2131166584;
    public static int sesl_list_preferred_item_height = 2131166585;
    public static int sesl_list_preferred_item_height_small = 2131166586;
    public static int sesl_list_primary_text_size = 2131166587;
    public static int sesl_list_secondary_text_size = 2131166588;
    public static int sesl_list_subheader_min_height = 2131166589;
    public static int sesl_list_subheader_padding_bottom = 2131166590;
    public static int sesl_list_subheader_padding_top = 2131166591;
    public static int sesl_list_subheader_text_size = 2131166592;
    public static int sesl_list_switch_sreen_start_padding = 2131166593;
    public static int sesl_list_widget_end_padding = 2131166594;
    public static int sesl_list_widget_start_padding = 2131166595;
    /**
     * Two numbers, 2131166596 and 2131166597, are free before the menu item badge run, which then
     * rises by one through the menu popup entries to 2131166618.
     */
    public static int sesl_menu_item_badge_end_margin = 2131166598;
    public static int sesl_menu_item_badge_size = 2131166599;
    public static int sesl_menu_item_badge_text_size = 2131166600;
    public static int sesl_menu_item_badge_top_margin = 2131166601;
    public static int sesl_menu_item_number_badge_end_margin = 2131166602;
    public static int sesl_menu_item_number_badge_top_margin = 2131166603;
    public static int sesl_menu_popup_bottom_margin = 2131166604;
    public static int sesl_menu_popup_bottom_padding = 2131166605;
    public static int sesl_menu_popup_corner_radius = 2131166606;
    public static int sesl_menu_popup_elevation = 2131166607;
    public static int sesl_menu_popup_max_height = 2131166608;
    /**
     * The longer name sesl_menu_popup_max_height_mobile_keyboard sorts right after
     * sesl_menu_popup_max_height, which is its prefix, so it takes the next value, 2131166609.
     */
    public static int sesl_menu_popup_max_height_mobile_keyboard = 2131166609;
    public static int sesl_menu_popup_offset_horizontal = 2131166610;
    public static int sesl_menu_popup_offset_vertical = 2131166611;
    public static int sesl_menu_popup_scale_anim_pivot_x = 2131166612;
    public static int sesl_menu_popup_scale_anim_pivot_y = 2131166613;
    public static int sesl_menu_popup_stroke_width = 2131166614;
    public static int sesl_menu_popup_top_margin = 2131166615;
    public static int sesl_menu_popup_top_padding = 2131166616;
    public static int sesl_more_show_button_background_inset_left = 2131166617;
    public static int sesl_more_show_button_background_inset_right = 2131166618;
    /**
     * sesl_navigation_bar_height stands alone at 2131166627, with eight unused numbers below it
     * and 25 above it.
     */
    public static int sesl_navigation_bar_height = 2131166627;
    public static int sesl_overflow_button_min_width = 2131166653;
    public static int sesl_panel_menu_list_width = 2131166654;
    /**
     * 2131166655 and 2131166656 are unused, and the popup menu run then climbs without a break
     * through the preference, progress and quick controller entries to 2131166698.
     */
    public static int sesl_popup_menu_divider_bottom_margin = 2131166657;
    public static int sesl_popup_menu_divider_end_margin = 2131166658;
    public static int sesl_popup_menu_divider_start_margin = 2131166659;
    public static int sesl_popup_menu_divider_top_margin = 2131166660;
    public static int sesl_popup_menu_first_last_item_vertical_edge_padding = 2131166661;
    public static int sesl_popup_menu_item_bottom_padding = 2131166662;
    public static int sesl_popup_menu_item_end_padding = 2131166663;
    public static int sesl_popup_menu_item_min_height = 2131166664;
    public static int sesl_popup_menu_item_min_width = 2131166665;
    public static int sesl_popup_menu_item_start_padding = 2131166666;
    public static int sesl_popup_menu_item_text_size = 2131166667;
    public static int sesl_popup_menu_item_top_padding = 2131166668;
    public static int sesl_preference_item_padding_vertical = 2131166669;
    public static int sesl_preference_seekbar_value_width = 2131166670;
    public static int sesl_preference_switch_padding_vertical = 2131166671;
    public static int sesl_progress_bar_height = 2131166672;
    public static int sesl_progress_bar_indeterminate_large = 2131166673;
    public static int sesl_progress_bar_indeterminate_medium = 2131166674;
    public static int sesl_progress_bar_indeterminate_small = 2131166675;
    public static int sesl_progress_bar_indeterminate_xsmall = 2131166676;
    public static int sesl_progress_bar_min_height = 2131166677;
    public static int sesl_progress_bar_size_large = 2131166678;
    public static int sesl_progress_bar_size_small = 2131166679;
    /**
     * The name sesl_progress_bar_size_small_title sorts after its prefix
     * sesl_progress_bar_size_small and before _xlarge, so its value 2131166680 lies between
     * theirs.
     */
    public static int sesl_progress_bar_size_small_title = 2131166680;
    public static int sesl_progress_bar_size_xlarge = 2131166681;
    public static int sesl_progress_circle_size = 2131166682;
    public static int sesl_progress_circle_size_large_padding = 2131166683;
    public static int sesl_progress_circle_size_large_width = 2131166684;
    public static int sesl_progress_circle_size_small_padding = 2131166685;
    public static int sesl_progress_circle_size_small_title_padding = 2131166686;
    public static int sesl_progress_circle_size_small_title_width = 2131166687;
    public static int sesl_progress_circle_size_small_width = 2131166688;
    public static int sesl_progress_circle_size_xlarge_padding = 2131166689;
    public static int sesl_progress_circle_size_xlarge_width = 2131166690;
    public static int sesl_progress_circle_thickness = 2131166691;
    public static int sesl_progress_dialog_circle_message_text_size = 2131166692;
    public static int sesl_progress_dialog_circle_message_width = 2131166693;
    public static int sesl_progress_dialog_circle_size = 2131166694;
    public static int sesl_progress_dialog_padding_horizontal = 2131166695;
    public static int sesl_progress_dialog_padding_vertical = 2131166696;
    public static int sesl_progress_dialog_text_size = 2131166697;
    public static int sesl_quick_controller_size = 2131166698;
    /**
     * 2131166699 and 2131166700 are skipped. From here the values rise by one through the search,
     * seekbar, select dialog and show button entries to 2131166740.
     */
    public static int sesl_rounded_corner_radius = 2131166701;
    public static int sesl_search_dropdown_item_icon_width = 2131166702;
    public static int sesl_search_margin_end = 2131166703;
    public static int sesl_search_margin_start = 2131166704;
    public static int sesl_search_plate_height = 2131166705;
    public static int sesl_search_plate_margin = 2131166706;
    public static int sesl_search_plate_radius_size = 2131166707;
    public static int sesl_search_result_subtitle_text_size = 2131166708;
    public static int sesl_search_result_title_text_size = 2131166709;
    public static int sesl_search_view_icon_height = 2131166710;
    public static int sesl_search_view_icon_width = 2131166711;
    public static int sesl_search_view_preferred_height = 2131166712;
    public static int sesl_search_view_preferred_width = 2131166713;
    public static int sesl_search_view_search_text_size = 2131166714;
    public static int sesl_search_view_text_min_height = 2131166715;
    public static int sesl_search_view_text_min_width = 2131166716;
    /**
     * The name ending in "padding_start_end" sorts by its "padding" part before "radius", so it
     * gets the lower value 2131166717.
     */
    public static int sesl_seekbar_level_progress_padding_start_end = 2131166717;
    public static int sesl_seekbar_level_progress_radius = 2131166718;
    public static int sesl_seekbar_level_tick_mark_height_width = 2131166719;
    public static int sesl_seekbar_mode_expand_thumb_radius = 2131166720;
    public static int sesl_seekbar_mode_expand_track_height = 2131166721;
    public static int sesl_seekbar_mode_expand_track_height_expand = 2131166722;
    public static int sesl_seekbar_padding_horizontal = 2131166723;
    public static int sesl_seekbar_ripple_radius = 2131166724;
    public static int sesl_seekbar_thumb_radius = 2131166725;
    public static int sesl_seekbar_thumb_stroke = 2131166726;
    public static int sesl_seekbar_track_height = 2131166727;
    public static int sesl_seekbar_track_height_expand = 2131166728;
    public static int sesl_select_dialog_item_padding_horizontal = 2131166729;
    public static int sesl_select_dialog_item_padding_vertical = 2131166730;
    public static int sesl_select_dialog_list_item_text_disabled_alpha = 2131166731;
    public static int sesl_select_dialog_list_item_text_size = 2131166732;
    public static int sesl_select_dialog_list_item_text_size_secondary = 2131166733;
    public static int sesl_select_dialog_padding_bottom = 2131166734;
    public static int sesl_select_dialog_padding_end = 2131166735;
    public static int sesl_select_dialog_padding_start = 2131166736;
    public static int sesl_select_dialog_padding_top = 2131166737;
    public static int sesl_select_dialog_single_multi_item_padding_start = 2131166738;
    public static int sesl_show_button_background_radius = 2131166739;
    public static int sesl_show_button_background_stroke_width = 2131166740;
    /**
     * The spinner entries start at 2131166756, leaving 15 unused numbers above 2131166740.
     */
    public static int sesl_spinner_arrow_icon_end_padding = 2131166756;
    public static int sesl_spinner_arrow_icon_entire_width = 2131166757;
    public static int sesl_spinner_arrow_icon_width = 2131166758;
    public static int sesl_spinner_item_bottom_padding = 2131166759;
    public static int sesl_spinner_item_end_padding = 2131166760;
    public static int sesl_spinner_item_start_padding = 2131166761;
    public static int sesl_spinner_item_text_size = 2131166762;
    public static int sesl_spinner_item_top_padding = 2131166763;
    public static int sesl_spinner_narrow_icon_end_padding = 2131166764;
    public static int sesl_spinner_narrow_icon_entire_width = 2131166765;
    public static int sesl_spinner_narrow_item_end_padding = 2131166766;
    public static int sesl_spinner_narrow_item_start_padding = 2131166767;
    /**
     * The two spot shadow values follow four unused numbers. With the suggestive dialog and switch
     * entries they form a run from 2131166772 to 2131166784.
     */
    public static int sesl_spot_shadow_alpha_dark = 2131166772;
    public static int sesl_spot_shadow_alpha_light = 2131166773;
    public static int sesl_suggestive_dialog_min_width_major = 2131166774;
    public static int sesl_suggestive_dialog_min_width_minor = 2131166775;
    public static int sesl_suggestive_dialog_padding_horizontal = 2131166776;
    public static int sesl_suggestive_dialog_title_padding_bottom = 2131166777;
    public static int sesl_suggestive_dialog_title_padding_top = 2131166778;
    /**
     * The sesl_switch_ names come before sesl_switchbar_ names because the underscore character
     * sorts before the letter b. That order keeps 2131166779 and 2131166780 below the switchbar
     * values.
     */
    public static int sesl_switch_divider_height = 2131166779;
    public static int sesl_switch_width = 2131166780;
    public static int sesl_switchbar_height = 2131166781;
    public static int sesl_switchbar_margin_end = 2131166782;
    public static int sesl_switchbar_margin_start = 2131166783;
    public static int sesl_switchbar_progress_margin_right = 2131166784;
    /**
     * The text entries start at 2131166810 after 25 unused numbers and run by one to 2131166823.
     */
    public static int sesl_text_cursor_inset = 2131166810;
    public static int sesl_text_cursor_width = 2131166811;
    public static int sesl_text_size_body_1 = 2131166812;
    public static int sesl_text_size_display_1 = 2131166813;
    public static int sesl_text_size_display_2 = 2131166814;
    public static int sesl_text_size_display_3 = 2131166815;
    public static int sesl_text_size_display_4 = 2131166816;
    public static int sesl_text_size_headline = 2131166817;
    public static int sesl_text_size_large = 2131166818;
    public static int sesl_text_size_medium = 2131166819;
    public static int sesl_text_size_menu = 2131166820;
    public static int sesl_text_size_small = 2131166821;
    public static int sesl_text_size_subhead = 2131166822;
    public static int sesl_text_size_title = 2131166823;
    /**
     * The toast entries begin 11 above 2131166823, leaving ten free numbers, and the values then
     * rise by one without a gap to the end of the table.
     */
    public static int sesl_toast_padding_bottom = 2131166834;
    public static int sesl_toast_padding_end = 2131166835;
    public static int sesl_toast_padding_start = 2131166836;
    public static int sesl_toast_padding_top = 2131166837;
    public static int sesl_toast_text_size = 2131166838;
    public static int sesl_toggle_button_ripple_radius = 2131166839;
    public static int sesl_toolbar_content_inset = 2131166840;
    public static int sesl_toolbar_menu_text_size = 2131166841;
    public static int sesl_toolbar_subtitle_margin_top = 2131166842;
    public static int sesl_toolbar_subtitle_text_size = 2131166843;
    public static int sesl_toolbar_title_text_size = 2131166844;
    public static int sesl_toolbar_title_text_size_with_subtitle = 2131166845;
    public static int sesl_tooltip_horizontal_padding = 2131166846;
    public static int sesl_tooltip_margin = 2131166847;
    public static int sesl_tooltip_precise_anchor_extra_offset = 2131166848;
    public static int sesl_tooltip_precise_anchor_threshold = 2131166849;
    public static int sesl_tooltip_vertical_padding = 2131166850;
    public static int sesl_tooltip_y_offset_non_touch = 2131166851;
    public static int sesl_tooltip_y_offset_touch = 2131166852;
    public static int sesl_viewpager_indicator_horizontal_padding = 2131166853;
    /**
     * Last and highest value of the original entries. The entries sorting after this name
     * alphabetically were added with numbers above 2131166854, keeping the ordering rule.
     */
    public static int sesl_viewpager_indicator_size = 2131166854;
    /**
     * The widget_ names take 2131166855 upward, one past sesl_viewpager_indicator_size, which
     * keeps their values above every sesl_ entry just as their names sort after the sesl_ prefix.
     */
    public static int widget_padding_start = 2131166855;
    public static int widget_padding_start_min_width = 2131166856;
    public static int widget_portrait_bt_name_padding_bottom_2x2 = 2131166857;
    /**
     * The suffixes 3x1 and 4x1 sort by their leading digit, so the 3x1 entry gets 2131166858 and
     * the 4x1 entry gets 2131166859.
     */
    public static int widget_portrait_content_padding_top_3x1 = 2131166858;
    public static int widget_portrait_content_padding_top_4x1 = 2131166859;
    public static int widget_portrait_option_padding_top = 2131166860;
    /**
     * widget_portrait_padding_top at 2131166861 is the highest value in the table. A name that
     * sorts after it would take a larger number, and no lower value would need to change.
     */
    public static int widget_portrait_padding_top = 2131166861;

}
