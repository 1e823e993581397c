/*
 * Holds named int identifiers as public static final fields of a final class that has no methods,
 * so callers only read them by name. Most fields are compile-time constants with an initializer,
 * which javac copies into any class that reads them. The rest are blank finals given their numbers
 * in the static block at the end, so their values come from this class at run time and reading one
 * from another class first triggers initialization of Dimens. Across the listing, each field's
 * number is greater than the one declared before it, and the blank finals fill numbers skipped
 * between their constant neighbours.
 */
package app.resources.dimens;

/**
 * Dimension resource identifiers.
 */
public final class Dimens {

    // @formatter:off

    /** {@value} */
    public static final int abc_action_bar_content_inset_material = 2131099649;

    /** {@value} */
    public static final int abc_action_bar_content_inset_with_nav = 2131099650;

    /** {@value} */
    public static final int abc_action_bar_default_height_material = 2131099651;

    /** {@value} */
    public static final int abc_action_bar_default_padding_end_material = 2131099652;

    /** {@value} */
    public static final int abc_action_bar_default_padding_start_material = 2131099653;

    /** {@value} */
    public static final int abc_action_bar_elevation_material = 2131099654;

    /** {@value} */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099655;

    /** {@value} */
    public static final int abc_action_bar_overflow_padding_end_material = 2131099656;

    /** {@value} */
    public static final int abc_action_bar_overflow_padding_start_material = 2131099657;

    /** {@value} */
    public static final int abc_action_bar_stacked_max_height = 2131099659;

    /** {@value} */
    public static final int abc_action_bar_stacked_tab_max_width = 2131099660;

    /** {@value} */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099661;

    /** {@value} */
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099662;

    /** {@value} */
    public static final int abc_action_button_min_height_material = 2131099663;

    /** {@value} */
    public static final int abc_action_button_min_width_material = 2131099664;

    /** {@value} */
    public static final int abc_action_button_min_width_overflow_material = 2131099665;

    /** {@value} */
    public static final int abc_alert_dialog_button_bar_height = 2131099666;

    /** {@value} */
    public static final int abc_alert_dialog_button_dimen = 2131099667;

    /** {@value} */
    public static final int abc_button_inset_horizontal_material = 2131099668;

    /** {@value} */
    public static final int abc_button_inset_vertical_material = 2131099669;

    /** {@value} */
    public static final int abc_button_padding_horizontal_material = 2131099670;

    /** {@value} */
    public static final int abc_button_padding_vertical_material = 2131099671;

    /** {@value} */
    public static final int abc_cascading_menus_min_smallest_width = 2131099672;

    /** {@value} */
    public static final int abc_config_prefDialogWidth = 2131099673;

    /** {@value} */
    public static final int abc_control_corner_material = 2131099674;

    /** {@value} */
    public static final int abc_control_inset_material = 2131099675;

    /** {@value} */
    public static final int abc_control_padding_material = 2131099676;

    /** {@value} */
    public static final int abc_dialog_corner_radius_material = 2131099677;

    /** {@value} */
    public static final int abc_dialog_fixed_height_major = 2131099678;

    /** {@value} */
    public static final int abc_dialog_fixed_height_minor = 2131099679;

    /** {@value} */
    public static final int abc_dialog_fixed_width_major = 2131099680;

    /** {@value} */
    public static final int abc_dialog_fixed_width_minor = 2131099681;

    /** {@value} */
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099682;

    /** {@value} */
    public static final int abc_dialog_list_padding_top_no_title = 2131099683;

    /** {@value} */
    public static final int abc_dialog_min_width_major = 2131099684;

    /** {@value} */
    public static final int abc_dialog_min_width_minor = 2131099685;

    /** {@value} */
    public static final int abc_dialog_padding_material = 2131099686;

    /** {@value} */
    public static final int abc_dialog_padding_top_material = 2131099687;

    /** {@value} */
    public static final int abc_dialog_title_divider_material = 2131099688;

    /** {@value} */
    public static final int abc_disabled_alpha_material_dark = 2131099689;

    /** {@value} */
    public static final int abc_disabled_alpha_material_light = 2131099690;

    /** {@value} */
    public static final int abc_dropdownitem_icon_width = 2131099691;

    /** {@value} */
    public static final int abc_dropdownitem_text_padding_left = 2131099692;

    /** {@value} */
    public static final int abc_dropdownitem_text_padding_right = 2131099693;

    /** {@value} */
    public static final int abc_edit_text_inset_bottom_material = 2131099694;

    /** {@value} */
    public static final int abc_edit_text_inset_horizontal_material = 2131099695;

    /** {@value} */
    public static final int abc_edit_text_inset_top_material = 2131099696;

    /** {@value} */
    public static final int abc_floating_window_z = 2131099697;

    /** {@value} */
    public static final int abc_list_item_height_large_material = 2131099698;

    /** {@value} */
    public static final int abc_list_item_height_material = 2131099699;

    /** {@value} */
    public static final int abc_list_item_height_small_material = 2131099700;

    /** {@value} */
    public static final int abc_list_item_padding_horizontal_material = 2131099701;

    /** {@value} */
    public static final int abc_panel_menu_list_width = 2131099702;

    /** {@value} */
    public static final int abc_progress_bar_height_material = 2131099703;

    /** {@value} */
    public static final int abc_search_view_preferred_height = 2131099704;

    /** {@value} */
    public static final int abc_search_view_preferred_width = 2131099705;

    /** {@value} */
    public static final int abc_seekbar_track_background_height_material = 2131099706;

    /** {@value} */
    public static final int abc_seekbar_track_progress_height_material = 2131099707;

    /** {@value} */
    public static final int abc_select_dialog_padding_start_material = 2131099708;

    /** {@value} */
    public static final int abc_switch_padding = 2131099709;

    /** {@value} */
    public static final int abc_text_size_body_1_material = 2131099710;

    /** {@value} */
    public static final int abc_text_size_body_2_material = 2131099711;

    /** {@value} */
    public static final int abc_text_size_button_material = 2131099712;

    /** {@value} */
    public static final int abc_text_size_caption_material = 2131099713;

    /** {@value} */
    public static final int abc_text_size_display_1_material = 2131099714;

    /** {@value} */
    public static final int abc_text_size_display_2_material = 2131099715;

    /** {@value} */
    public static final int abc_text_size_display_3_material = 2131099716;

    /** {@value} */
    public static final int abc_text_size_display_4_material = 2131099717;

    /** {@value} */
    public static final int abc_text_size_headline_material = 2131099718;

    /** {@value} */
    public static final int abc_text_size_large_material = 2131099719;

    /** {@value} */
    public static final int abc_text_size_medium_material = 2131099720;

    /** {@value} */
    public static final int abc_text_size_menu_header_material = 2131099721;

    /** {@value} */
    public static final int abc_text_size_menu_material = 2131099722;

    /** {@value} */
    public static final int abc_text_size_small_material = 2131099723;

    /** {@value} */
    public static final int abc_text_size_subhead_material = 2131099724;

    /** {@value} */
    public static final int abc_text_size_subtitle_material_toolbar = 2131099725;

    /** {@value} */
    public static final int abc_text_size_title_material = 2131099726;

    /** {@value} */
    public static final int abc_text_size_title_material_toolbar = 2131099727;

    /** {@value} */
    public static final int action_bar_size = 2131099728;

    /** {@value} */
    public static final int appcompat_dialog_background_inset = 2131099732;

    /** {@value} */
    public static final int cardview_compat_inset_shadow = 2131099744;

    /** {@value} */
    public static final int cardview_default_elevation = 2131099745;

    /** {@value} */
    public static final int cardview_default_radius = 2131099748;

    /** {@value} */
    public static final int compat_button_inset_horizontal_material = 2131099772;

    /** {@value} */
    public static final int compat_button_inset_vertical_material = 2131099773;

    /** {@value} */
    public static final int compat_button_padding_horizontal_material = 2131099774;

    /** {@value} */
    public static final int compat_button_padding_vertical_material = 2131099775;

    /** {@value} */
    public static final int compat_control_corner_material = 2131099776;

    /** {@value} */
    public static final int compat_notification_large_icon_max_height = 2131099777;

    /** {@value} */
    public static final int compat_notification_large_icon_max_width = 2131099778;

    /** {@value} */
    public static final int default_dimension = 2131099783;

    /**
     * Blank final, so it is not a constant variable even though the static block always gives it
     * the same number, 2131099803. That number falls between default_dimension at 2131099783 and
     * the next field at 2131099804, keeping declaration order ascending. Because it is not a
     * constant, it cannot serve as a case label in a switch over identifiers; code that needs that
     * must compare with if/else instead.
     */
    public static final int design_appbar_elevation;

    /** {@value} */
    public static final int design_bottom_navigation_active_item_max_width = 2131099804;

    /** {@value} */
    public static final int design_bottom_navigation_active_item_min_width = 2131099805;

    /** {@value} */
    public static final int design_bottom_navigation_active_text_size = 2131099806;

    /** {@value} */
    public static final int design_bottom_navigation_elevation = 2131099807;

    /** {@value} */
    public static final int design_bottom_navigation_height = 2131099808;

    /** {@value} */
    public static final int design_bottom_navigation_icon_size = 2131099809;

    /** {@value} */
    public static final int design_bottom_navigation_item_max_width = 2131099810;

    /** {@value} */
    public static final int design_bottom_navigation_item_min_width = 2131099811;

    /** {@value} */
    public static final int design_bottom_navigation_margin = 2131099812;

    /** {@value} */
    public static final int design_bottom_navigation_shadow_height = 2131099813;

    /** {@value} */
    public static final int design_bottom_navigation_text_size = 2131099814;

    /** {@value} */
    public static final int design_bottom_sheet_elevation = 2131099815;

    /** {@value} */
    public static final int design_bottom_sheet_modal_elevation = 2131099816;

    /**
     * Its number, 2131099817, is assigned in the static block and sits between 2131099816 just
     * above and 2131099818 just below. A read from another class goes through the field at run
     * time rather than using an inlined copy, and that first read forces Dimens to be initialized.
     */
    public static final int design_bottom_sheet_peek_height_min;

    /** {@value} */
    public static final int design_fab_border_width = 2131099818;

    /** {@value} */
    public static final int design_fab_elevation = 2131099819;

    /** {@value} */
    public static final int design_fab_image_size = 2131099820;

    /**
     * Paired with the next field: the static block sets this one to 2131099821 and the next to
     * 2131099822, both between design_fab_image_size at 2131099820 and the following constant at
     * 2131099823.
     */
    public static final int design_fab_size_mini;

    /**
     * Gets 2131099822 in the static block, one past design_fab_size_mini, so the two fields stay
     * consecutive.
     */
    public static final int design_fab_size_normal;

    /** {@value} */
    public static final int design_fab_translation_z_hovered_focused = 2131099823;

    /** {@value} */
    public static final int design_fab_translation_z_pressed = 2131099824;

    /** {@value} */
    public static final int design_navigation_elevation = 2131099825;

    /** {@value} */
    public static final int design_navigation_icon_padding = 2131099826;

    /**
     * Set to 2131099827, between 2131099826 and 2131099828. Because callers read it from this
     * class at run time, changing the assignment in the static block affects them without
     * recompiling them, unlike the constants around it, whose values are baked into callers when
     * they are compiled.
     */
    public static final int design_navigation_icon_size;

    /** {@value} */
    public static final int design_navigation_item_horizontal_padding = 2131099828;

    /** {@value} */
    public static final int design_navigation_item_icon_padding = 2131099829;

    /** {@value} */
    public static final int design_navigation_max_width = 2131099830;

    /** {@value} */
    public static final int design_navigation_padding_bottom = 2131099831;

    /**
     * Assigned 2131099832 in the static block, between 2131099831 and 2131099833. Annotation
     * element values must be constant expressions, so this field cannot be used inside an
     * annotation, while its constant neighbours can.
     */
    public static final int design_navigation_separator_vertical_padding;

    /** {@value} */
    public static final int design_snackbar_action_inline_max_width = 2131099833;

    /** {@value} */
    public static final int design_snackbar_action_text_color_alpha = 2131099834;

    /** {@value} */
    public static final int design_snackbar_background_corner_radius = 2131099835;

    /** {@value} */
    public static final int design_snackbar_elevation = 2131099836;

    /** {@value} */
    public static final int design_snackbar_extra_spacing_horizontal = 2131099837;

    /** {@value} */
    public static final int design_snackbar_max_width = 2131099838;

    /** {@value} */
    public static final int design_snackbar_min_width = 2131099839;

    /** {@value} */
    public static final int design_snackbar_padding_horizontal = 2131099840;

    /**
     * First of two consecutive blank finals: the static block sets this one to 2131099841 and the
     * next to 2131099842, both after design_snackbar_padding_horizontal at 2131099840.
     */
    public static final int design_snackbar_padding_vertical;

    /**
     * Gets 2131099842, and design_snackbar_text_size continues at 2131099843 as an ordinary
     * constant.
     */
    public static final int design_snackbar_padding_vertical_2lines;

    /** {@value} */
    public static final int design_snackbar_text_size = 2131099843;

    /** {@value} */
    public static final int design_tab_max_width = 2131099844;

    /**
     * Set to 2131099845 in the static block, between design_tab_max_width at 2131099844 and
     * design_tab_text_size at 2131099846.
     */
    public static final int design_tab_scrollable_min_width;

    /** {@value} */
    public static final int design_tab_text_size = 2131099846;

    /**
     * Receives 2131099847, one after the constant design_tab_text_size at 2131099846.
     */
    public static final int design_tab_text_size_2line;

    /**
     * Receives 2131099848, and the constant run resumes at 2131099849 with
     * disabled_alpha_material_dark.
     */
    public static final int design_textinput_caption_translate_y;

    /** {@value} */
    public static final int disabled_alpha_material_dark = 2131099849;

    /** {@value} */
    public static final int disabled_alpha_material_light = 2131099850;

    /** {@value} */
    public static final int fastscroll_default_thickness = 2131099859;

    /** {@value} */
    public static final int fastscroll_margin = 2131099860;

    /** {@value} */
    public static final int fastscroll_minimum_range = 2131099861;

    /** {@value} */
    public static final int highlight_alpha_material_colored = 2131099873;

    /** {@value} */
    public static final int highlight_alpha_material_dark = 2131099874;

    /** {@value} */
    public static final int highlight_alpha_material_light = 2131099875;

    /** {@value} */
    public static final int hint_alpha_material_dark = 2131099876;

    /** {@value} */
    public static final int hint_alpha_material_light = 2131099877;

    /** {@value} */
    public static final int hint_pressed_alpha_material_dark = 2131099878;

    /** {@value} */
    public static final int hint_pressed_alpha_material_light = 2131099879;

    /** {@value} */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099883;

    /** {@value} */
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099884;

    /** {@value} */
    public static final int item_touch_helper_swipe_escape_velocity = 2131099885;

    /** {@value} */
    public static final int material_emphasis_disabled = 2131099887;

    /** {@value} */
    public static final int material_emphasis_high_type = 2131099888;

    /** {@value} */
    public static final int material_emphasis_medium = 2131099889;

    /** {@value} */
    public static final int material_text_view_test_line_height = 2131099890;

    /** {@value} */
    public static final int material_text_view_test_line_height_override = 2131099891;

    /** {@value} */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131099892;

    /** {@value} */
    public static final int mtrl_alert_dialog_background_inset_end = 2131099893;

    /** {@value} */
    public static final int mtrl_alert_dialog_background_inset_start = 2131099894;

    /** {@value} */
    public static final int mtrl_alert_dialog_background_inset_top = 2131099895;

    /** {@value} */
    public static final int mtrl_alert_dialog_picker_background_inset = 2131099896;

    /**
     * Opens a run of four consecutive blank finals set in the static block to 2131099897 through
     * 2131099900, following mtrl_alert_dialog_picker_background_inset at 2131099896.
     */
    public static final int mtrl_badge_horizontal_edge_offset;

    /**
     * Second in the run, assigned 2131099898.
     */
    public static final int mtrl_badge_long_text_horizontal_padding;

    /**
     * Third in the run, assigned 2131099899.
     */
    public static final int mtrl_badge_radius;

    /**
     * Last of the four, assigned 2131099900; the constant mtrl_badge_text_size follows at
     * 2131099901.
     */
    public static final int mtrl_badge_text_horizontal_edge_offset;

    /** {@value} */
    public static final int mtrl_badge_text_size = 2131099901;

    /**
     * Assigned 2131099902, one past the constant at 2131099901, so blank finals and constants
     * interleave within the same numeric run.
     */
    public static final int mtrl_badge_with_text_radius;

    /** {@value} */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131099903;

    /**
     * Set to 2131099904, between mtrl_bottomappbar_fabOffsetEndMode at 2131099903 and
     * mtrl_bottomappbar_fab_cradle_margin at 2131099905.
     */
    public static final int mtrl_bottomappbar_fab_bottom_margin;

    /** {@value} */
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131099905;

    /** {@value} */
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131099906;

    /** {@value} */
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131099907;

    /** {@value} */
    public static final int mtrl_bottomappbar_height = 2131099908;

    /** {@value} */
    public static final int mtrl_btn_corner_radius = 2131099909;

    /** {@value} */
    public static final int mtrl_btn_dialog_btn_min_width = 2131099910;

    /** {@value} */
    public static final int mtrl_btn_disabled_elevation = 2131099911;

    /** {@value} */
    public static final int mtrl_btn_disabled_z = 2131099912;

    /** {@value} */
    public static final int mtrl_btn_elevation = 2131099913;

    /** {@value} */
    public static final int mtrl_btn_focused_z = 2131099914;

    /** {@value} */
    public static final int mtrl_btn_hovered_z = 2131099915;

    /** {@value} */
    public static final int mtrl_btn_icon_btn_padding_left = 2131099916;

    /** {@value} */
    public static final int mtrl_btn_icon_padding = 2131099917;

    /** {@value} */
    public static final int mtrl_btn_inset = 2131099918;

    /** {@value} */
    public static final int mtrl_btn_letter_spacing = 2131099919;

    /** {@value} */
    public static final int mtrl_btn_padding_bottom = 2131099920;

    /** {@value} */
    public static final int mtrl_btn_padding_left = 2131099921;

    /** {@value} */
    public static final int mtrl_btn_padding_right = 2131099922;

    /** {@value} */
    public static final int mtrl_btn_padding_top = 2131099923;

    /** {@value} */
    public static final int mtrl_btn_pressed_z = 2131099924;

    /** {@value} */
    public static final int mtrl_btn_stroke_size = 2131099925;

    /** {@value} */
    public static final int mtrl_btn_text_btn_icon_padding = 2131099926;

    /** {@value} */
    public static final int mtrl_btn_text_btn_padding_left = 2131099927;

    /** {@value} */
    public static final int mtrl_btn_text_btn_padding_right = 2131099928;

    /** {@value} */
    public static final int mtrl_btn_text_size = 2131099929;

    /** {@value} */
    public static final int mtrl_btn_z = 2131099930;

    /** {@value} */
    public static final int mtrl_calendar_action_height = 2131099931;

    /** {@value} */
    public static final int mtrl_calendar_action_padding = 2131099932;

    /**
     * With the next field it takes 2131099933 and 2131099934, directly after
     * mtrl_calendar_action_padding at 2131099932.
     */
    public static final int mtrl_calendar_bottom_padding;

    /**
     * Assigned 2131099934; the constant mtrl_calendar_day_corner follows at 2131099935.
     */
    public static final int mtrl_calendar_content_padding;

    /** {@value} */
    public static final int mtrl_calendar_day_corner = 2131099935;

    /**
     * Assigned 2131099936, the single number between mtrl_calendar_day_corner at 2131099935 and
     * the padding constant at 2131099937.
     */
    public static final int mtrl_calendar_day_height;

    /** {@value} */
    public static final int mtrl_calendar_day_horizontal_padding = 2131099937;

    /** {@value} */
    public static final int mtrl_calendar_day_today_stroke = 2131099938;

    /** {@value} */
    public static final int mtrl_calendar_day_vertical_padding = 2131099939;

    /**
     * Starts three consecutive blank finals, 2131099940 to 2131099942, after
     * mtrl_calendar_day_vertical_padding at 2131099939.
     */
    public static final int mtrl_calendar_day_width;

    /**
     * Middle of that three, assigned 2131099941.
     */
    public static final int mtrl_calendar_days_of_week_height;

    /**
     * End of that three, assigned 2131099942; the header constants resume at 2131099943.
     */
    public static final int mtrl_calendar_dialog_background_inset;

    /** {@value} */
    public static final int mtrl_calendar_header_content_padding = 2131099943;

    /** {@value} */
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131099944;

    /** {@value} */
    public static final int mtrl_calendar_header_divider_thickness = 2131099945;

    /** {@value} */
    public static final int mtrl_calendar_header_height = 2131099946;

    /** {@value} */
    public static final int mtrl_calendar_header_height_fullscreen = 2131099947;

    /** {@value} */
    public static final int mtrl_calendar_header_selection_line_height = 2131099948;

    /** {@value} */
    public static final int mtrl_calendar_header_text_padding = 2131099949;

    /** {@value} */
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131099950;

    /** {@value} */
    public static final int mtrl_calendar_header_toggle_margin_top = 2131099951;

    /** {@value} */
    public static final int mtrl_calendar_landscape_header_width = 2131099952;

    /** {@value} */
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131099953;

    /**
     * First of five consecutive blank finals set to 2131099954 through 2131099958, after the
     * constant at 2131099953 and before mtrl_calendar_pre_l_text_clip_padding at 2131099959.
     */
    public static final int mtrl_calendar_month_horizontal_padding;

    /**
     * Assigned 2131099955.
     */
    public static final int mtrl_calendar_month_vertical_padding;

    /**
     * Assigned 2131099956.
     */
    public static final int mtrl_calendar_navigation_bottom_padding;

    /**
     * Assigned 2131099957.
     */
    public static final int mtrl_calendar_navigation_height;

    /**
     * Assigned 2131099958, closing the run of five.
     */
    public static final int mtrl_calendar_navigation_top_padding;

    /** {@value} */
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131099959;

    /** {@value} */
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131099960;

    /** {@value} */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131099961;

    /** {@value} */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131099962;

    /** {@value} */
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131099963;

    /** {@value} */
    public static final int mtrl_calendar_text_input_padding_top = 2131099964;

    /** {@value} */
    public static final int mtrl_calendar_title_baseline_to_top = 2131099965;

    /** {@value} */
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131099966;

    /** {@value} */
    public static final int mtrl_calendar_year_corner = 2131099967;

    /** {@value} */
    public static final int mtrl_calendar_year_height = 2131099968;

    /** {@value} */
    public static final int mtrl_calendar_year_horizontal_padding = 2131099969;

    /** {@value} */
    public static final int mtrl_calendar_year_vertical_padding = 2131099970;

    /** {@value} */
    public static final int mtrl_calendar_year_width = 2131099971;

    /** {@value} */
    public static final int mtrl_card_checked_icon_margin = 2131099972;

    /** {@value} */
    public static final int mtrl_card_checked_icon_size = 2131099973;

    /** {@value} */
    public static final int mtrl_card_corner_radius = 2131099974;

    /** {@value} */
    public static final int mtrl_card_dragged_z = 2131099975;

    /** {@value} */
    public static final int mtrl_card_elevation = 2131099976;

    /** {@value} */
    public static final int mtrl_card_spacing = 2131099977;

    /** {@value} */
    public static final int mtrl_chip_pressed_translation_z = 2131099978;

    /** {@value} */
    public static final int mtrl_chip_text_size = 2131099979;

    /**
     * Set to 2131099980 in the static block, after mtrl_chip_text_size at 2131099979.
     */
    public static final int mtrl_edittext_rectangle_top_offset;

    /**
     * Assigned 2131099981, just before the constant
     * mtrl_exposed_dropdown_menu_popup_vertical_offset at 2131099982.
     */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;

    /** {@value} */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131099982;

    /**
     * Assigned 2131099983, one past the constant at 2131099982, so this group alternates between
     * blank final and constant.
     */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;

    /** {@value} */
    public static final int mtrl_extended_fab_bottom_padding = 2131099984;

    /** {@value} */
    public static final int mtrl_extended_fab_corner_radius = 2131099985;

    /** {@value} */
    public static final int mtrl_extended_fab_disabled_elevation = 2131099986;

    /** {@value} */
    public static final int mtrl_extended_fab_disabled_translation_z = 2131099987;

    /** {@value} */
    public static final int mtrl_extended_fab_elevation = 2131099988;

    /** {@value} */
    public static final int mtrl_extended_fab_end_padding = 2131099989;

    /** {@value} */
    public static final int mtrl_extended_fab_end_padding_icon = 2131099990;

    /** {@value} */
    public static final int mtrl_extended_fab_icon_size = 2131099991;

    /** {@value} */
    public static final int mtrl_extended_fab_icon_text_spacing = 2131099992;

    /** {@value} */
    public static final int mtrl_extended_fab_min_height = 2131099993;

    /** {@value} */
    public static final int mtrl_extended_fab_min_width = 2131099994;

    /** {@value} */
    public static final int mtrl_extended_fab_start_padding = 2131099995;

    /** {@value} */
    public static final int mtrl_extended_fab_start_padding_icon = 2131099996;

    /** {@value} */
    public static final int mtrl_extended_fab_top_padding = 2131099997;

    /** {@value} */
    public static final int mtrl_extended_fab_translation_z_base = 2131099998;

    /** {@value} */
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131099999;

    /** {@value} */
    public static final int mtrl_extended_fab_translation_z_pressed = 2131100000;

    /** {@value} */
    public static final int mtrl_fab_elevation = 2131100001;

    /**
     * Its static-block number 2131100002 lies between mtrl_fab_elevation at 2131100001 and
     * mtrl_fab_translation_z_hovered_focused at 2131100003.
     */
    public static final int mtrl_fab_min_touch_target;

    /** {@value} */
    public static final int mtrl_fab_translation_z_hovered_focused = 2131100003;

    /** {@value} */
    public static final int mtrl_fab_translation_z_pressed = 2131100004;

    /** {@value} */
    public static final int mtrl_high_ripple_default_alpha = 2131100005;

    /** {@value} */
    public static final int mtrl_high_ripple_focused_alpha = 2131100006;

    /** {@value} */
    public static final int mtrl_high_ripple_hovered_alpha = 2131100007;

    /** {@value} */
    public static final int mtrl_high_ripple_pressed_alpha = 2131100008;

    /** {@value} */
    public static final int mtrl_large_touch_target = 2131100009;

    /** {@value} */
    public static final int mtrl_low_ripple_default_alpha = 2131100010;

    /** {@value} */
    public static final int mtrl_low_ripple_focused_alpha = 2131100011;

    /** {@value} */
    public static final int mtrl_low_ripple_hovered_alpha = 2131100012;

    /** {@value} */
    public static final int mtrl_low_ripple_pressed_alpha = 2131100013;

    /** {@value} */
    public static final int mtrl_min_touch_target_size = 2131100014;

    /** {@value} */
    public static final int mtrl_navigation_elevation = 2131100015;

    /** {@value} */
    public static final int mtrl_navigation_item_horizontal_padding = 2131100016;

    /** {@value} */
    public static final int mtrl_navigation_item_icon_padding = 2131100017;

    /** {@value} */
    public static final int mtrl_navigation_item_icon_size = 2131100018;

    /** {@value} */
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131100019;

    /** {@value} */
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131100020;

    /** {@value} */
    public static final int mtrl_shape_corner_size_large_component = 2131100021;

    /** {@value} */
    public static final int mtrl_shape_corner_size_medium_component = 2131100022;

    /**
     * Set to 2131100023, between the medium component constant at 2131100022 and
     * mtrl_slider_halo_radius at 2131100024.
     */
    public static final int mtrl_shape_corner_size_small_component;

    /** {@value} */
    public static final int mtrl_slider_halo_radius = 2131100024;

    /** {@value} */
    public static final int mtrl_slider_label_padding = 2131100025;

    /** {@value} */
    public static final int mtrl_slider_label_radius = 2131100026;

    /** {@value} */
    public static final int mtrl_slider_label_square_side = 2131100027;

    /** {@value} */
    public static final int mtrl_slider_thumb_elevation = 2131100028;

    /** {@value} */
    public static final int mtrl_slider_thumb_radius = 2131100029;

    /** {@value} */
    public static final int mtrl_slider_track_height = 2131100030;

    /** {@value} */
    public static final int mtrl_slider_track_side_padding = 2131100031;

    /** {@value} */
    public static final int mtrl_slider_track_top = 2131100032;

    /** {@value} */
    public static final int mtrl_slider_widget_height = 2131100033;

    /** {@value} */
    public static final int mtrl_snackbar_action_text_color_alpha = 2131100034;

    /**
     * Assigned 2131100035, between mtrl_snackbar_action_text_color_alpha at 2131100034 and the
     * constant at 2131100036.
     */
    public static final int mtrl_snackbar_background_corner_radius;

    /** {@value} */
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131100036;

    /** {@value} */
    public static final int mtrl_snackbar_margin = 2131100037;

    /** {@value} */
    public static final int mtrl_switch_thumb_elevation = 2131100038;

    /** {@value} */
    public static final int mtrl_textinput_box_corner_radius_medium = 2131100039;

    /** {@value} */
    public static final int mtrl_textinput_box_corner_radius_small = 2131100040;

    /**
     * Opens four consecutive blank finals, 2131100041 to 2131100044, following
     * mtrl_textinput_box_corner_radius_small at 2131100040.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;

    /**
     * Assigned 2131100042.
     */
    public static final int mtrl_textinput_box_stroke_width_default;

    /**
     * Assigned 2131100043.
     */
    public static final int mtrl_textinput_box_stroke_width_focused;

    /**
     * Assigned 2131100044; mtrl_textinput_end_icon_margin_start continues at 2131100045 as a
     * constant.
     */
    public static final int mtrl_textinput_counter_margin_start;

    /** {@value} */
    public static final int mtrl_textinput_end_icon_margin_start = 2131100045;

    /** {@value} */
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131100046;

    /** {@value} */
    public static final int mtrl_textinput_start_icon_margin_end = 2131100047;

    /** {@value} */
    public static final int mtrl_toolbar_default_height = 2131100048;

    /** {@value} */
    public static final int mtrl_tooltip_arrowSize = 2131100049;

    /** {@value} */
    public static final int mtrl_tooltip_cornerSize = 2131100050;

    /** {@value} */
    public static final int mtrl_tooltip_minHeight = 2131100051;

    /** {@value} */
    public static final int mtrl_tooltip_minWidth = 2131100052;

    /** {@value} */
    public static final int mtrl_tooltip_padding = 2131100053;

    /** {@value} */
    public static final int mtrl_transition_shared_axis_slide_distance = 2131100054;

    /** {@value} */
    public static final int notification_action_icon_size = 2131100055;

    /** {@value} */
    public static final int notification_action_text_size = 2131100056;

    /** {@value} */
    public static final int notification_big_circle_margin = 2131100057;

    /** {@value} */
    public static final int notification_content_margin_start = 2131100058;

    /** {@value} */
    public static final int notification_large_icon_height = 2131100059;

    /** {@value} */
    public static final int notification_large_icon_width = 2131100060;

    /** {@value} */
    public static final int notification_main_column_padding_top = 2131100061;

    /** {@value} */
    public static final int notification_media_narrow_margin = 2131100062;

    /** {@value} */
    public static final int notification_right_icon_size = 2131100063;

    /** {@value} */
    public static final int notification_right_side_padding_top = 2131100064;

    /** {@value} */
    public static final int notification_small_icon_background_padding = 2131100065;

    /** {@value} */
    public static final int notification_small_icon_size_as_large = 2131100066;

    /** {@value} */
    public static final int notification_subtext_size = 2131100067;

    /** {@value} */
    public static final int notification_top_pad = 2131100068;

    /** {@value} */
    public static final int notification_top_pad_large_text = 2131100069;

    /** {@value} */
    public static final int test_mtrl_calendar_day_cornerSize = 2131100084;

    /** {@value} */
    public static final int tooltip_corner_radius = 2131100094;

    /** {@value} */
    public static final int tooltip_horizontal_padding = 2131100095;

    /** {@value} */
    public static final int tooltip_margin = 2131100096;

    /** {@value} */
    public static final int tooltip_precise_anchor_extra_offset = 2131100097;

    /** {@value} */
    public static final int tooltip_precise_anchor_threshold = 2131100098;

    /** {@value} */
    public static final int tooltip_vertical_padding = 2131100099;

    /** {@value} */
    public static final int tooltip_y_offset_non_touch = 2131100100;

    /** {@value} */
    public static final int tooltip_y_offset_touch = 2131100101;

    // These identifiers are assigned at class initialization rather than as compile-time constants.
    static {
        // Every blank final declared above must be definitely assigned exactly once in this block:
        // deleting one of these lines, or assigning a field twice, fails compilation. The
        // statements run in textual order, once, when the JVM initializes Dimens.
        design_appbar_elevation = 2131099803;
        design_bottom_sheet_peek_height_min = 2131099817;
        design_fab_size_mini = 2131099821;
        design_fab_size_normal = 2131099822;
        design_navigation_icon_size = 2131099827;
        design_navigation_separator_vertical_padding = 2131099832;
        // This line and the next give the snackbar padding pair consecutive numbers, 2131099841
        // then 2131099842.
        design_snackbar_padding_vertical = 2131099841;
        design_snackbar_padding_vertical_2lines = 2131099842;
        design_tab_scrollable_min_width = 2131099845;
        // These two assignments fill 2131099847 and 2131099848, the numbers left open just before
        // disabled_alpha_material_dark.
        design_tab_text_size_2line = 2131099847;
        design_textinput_caption_translate_y = 2131099848;
        // Assigns the badge run; the number 2131099901 is skipped here because that one belongs to
        // the constant mtrl_badge_text_size.
        mtrl_badge_horizontal_edge_offset = 2131099897;
        mtrl_badge_long_text_horizontal_padding = 2131099898;
        mtrl_badge_radius = 2131099899;
        mtrl_badge_text_horizontal_edge_offset = 2131099900;
        // Resumes after the skipped 2131099901 with 2131099902, then 2131099904 on the next line,
        // skipping the constant at 2131099903.
        mtrl_badge_with_text_radius = 2131099902;
        mtrl_bottomappbar_fab_bottom_margin = 2131099904;
        // Calendar assignments begin here and follow declaration order: 2131099933, 2131099934,
        // then 2131099936 after the constant day corner takes 2131099935.
        mtrl_calendar_bottom_padding = 2131099933;
        mtrl_calendar_content_padding = 2131099934;
        mtrl_calendar_day_height = 2131099936;
        // Sets 2131099940 to 2131099942 in sequence for the three calendar fields declared
        // together.
        mtrl_calendar_day_width = 2131099940;
        mtrl_calendar_days_of_week_height = 2131099941;
        mtrl_calendar_dialog_background_inset = 2131099942;
        // Five consecutive calendar numbers, 2131099954 through 2131099958, are assigned by this
        // line and the four after it.
        mtrl_calendar_month_horizontal_padding = 2131099954;
        mtrl_calendar_month_vertical_padding = 2131099955;
        mtrl_calendar_navigation_bottom_padding = 2131099956;
        mtrl_calendar_navigation_height = 2131099957;
        mtrl_calendar_navigation_top_padding = 2131099958;
        // These three assignments take 2131099980, 2131099981 and 2131099983; 2131099982 is the
        // constant popup vertical offset.
        mtrl_edittext_rectangle_top_offset = 2131099980;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131099981;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131099983;
        // Assigns the lone blank final among the fab constants, slotted at 2131100002.
        mtrl_fab_min_touch_target = 2131100002;
        mtrl_shape_corner_size_small_component = 2131100023;
        mtrl_snackbar_background_corner_radius = 2131100035;
        // Last group: four consecutive text input numbers, 2131100041 through 2131100044, after
        // which the block ends and every blank final in the class holds its identifier.
        mtrl_textinput_box_label_cutout_padding = 2131100041;
        mtrl_textinput_box_stroke_width_default = 2131100042;
        mtrl_textinput_box_stroke_width_focused = 2131100043;
        mtrl_textinput_counter_margin_start = 2131100044;
    }

    // @formatter:on
}
