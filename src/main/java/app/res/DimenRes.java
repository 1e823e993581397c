/*
 * Holds one int id per name; no sizes are stored here, only the ids. The fields come in two forms.
 * Most are compile-time constants, whose values the Java compiler copies into every class that
 * reads them. The last dozen are blank finals set in the static initializer, so reading one
 * initializes this class and fetches the value at run time. Read together, the two groups form one
 * strictly rising sequence of distinct ids from 2131099649 to 2131100101, with the static-block
 * ids filling holes in the first list.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but every member is static and none needs an instance.
 */
public final class DimenRes {

	/**
	 * Each initializer here is a literal, which makes the field a compile-time constant. A class
	 * that reads it stores the number itself, so a changed value reaches callers only once they
	 * are recompiled too. Such a field can also serve as a switch case label.
	 */
	public static final int abc_action_bar_content_inset_material = 2131099649;
	public static final int abc_action_bar_content_inset_with_nav = 2131099650;
	public static final int abc_action_bar_default_height_material = 2131099651;
	public static final int abc_action_bar_default_padding_end_material = 2131099652;
	public static final int abc_action_bar_default_padding_start_material = 2131099653;
	public static final int abc_action_bar_elevation_material = 2131099654;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131099655;
	public static final int abc_action_bar_overflow_padding_end_material = 2131099656;
	public static final int abc_action_bar_overflow_padding_start_material = 2131099657;
	/**
	 * The list jumps from 2131099657 to 2131099661. 2131099659 and 2131099660 are assigned in the
	 * static block below, while 2131099658 belongs to no field in this class, so code must not
	 * assume the ids are consecutive.
	 */
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099661;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131099662;
	public static final int abc_action_button_min_height_material = 2131099663;
	public static final int abc_action_button_min_width_material = 2131099664;
	public static final int abc_action_button_min_width_overflow_material = 2131099665;
	public static final int abc_alert_dialog_button_bar_height = 2131099666;
	public static final int abc_alert_dialog_button_dimen = 2131099667;
	public static final int abc_button_inset_horizontal_material = 2131099668;
	public static final int abc_button_inset_vertical_material = 2131099669;
	public static final int abc_button_padding_horizontal_material = 2131099670;
	public static final int abc_button_padding_vertical_material = 2131099671;
	/**
	 * 2131099672 and 2131099673 sit between the previous line and this one and are taken by the
	 * cascading-menus and pref-dialog fields set in the static block. A new id added here must
	 * avoid them as well as the literals.
	 */
	public static final int abc_control_corner_material = 2131099674;
	public static final int abc_control_inset_material = 2131099675;
	public static final int abc_control_padding_material = 2131099676;
	public static final int abc_dialog_corner_radius_material = 2131099677;
	public static final int abc_dialog_fixed_height_major = 2131099678;
	public static final int abc_dialog_fixed_height_minor = 2131099679;
	public static final int abc_dialog_fixed_width_major = 2131099680;
	public static final int abc_dialog_fixed_width_minor = 2131099681;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099682;
	public static final int abc_dialog_list_padding_top_no_title = 2131099683;
	public static final int abc_dialog_min_width_major = 2131099684;
	public static final int abc_dialog_min_width_minor = 2131099685;
	public static final int abc_dialog_padding_material = 2131099686;
	public static final int abc_dialog_padding_top_material = 2131099687;
	public static final int abc_dialog_title_divider_material = 2131099688;
	public static final int abc_disabled_alpha_material_dark = 2131099689;
	public static final int abc_disabled_alpha_material_light = 2131099690;
	/**
	 * Ids 2131099691 and 2131099692 come just before this one. They belong to the other two
	 * dropdown-item fields, which are assigned later in the static block rather than here.
	 */
	public static final int abc_dropdownitem_text_padding_right = 2131099693;
	public static final int abc_edit_text_inset_bottom_material = 2131099694;
	public static final int abc_edit_text_inset_horizontal_material = 2131099695;
	public static final int abc_edit_text_inset_top_material = 2131099696;
	public static final int abc_floating_window_z = 2131099697;
	public static final int abc_list_item_height_large_material = 2131099698;
	public static final int abc_list_item_height_material = 2131099699;
	public static final int abc_list_item_height_small_material = 2131099700;
	public static final int abc_list_item_padding_horizontal_material = 2131099701;
	public static final int abc_panel_menu_list_width = 2131099702;
	public static final int abc_progress_bar_height_material = 2131099703;
	/**
	 * The two search-view ids, 2131099704 and 2131099705, fill the hole just before this line.
	 */
	public static final int abc_seekbar_track_background_height_material = 2131099706;
	public static final int abc_seekbar_track_progress_height_material = 2131099707;
	public static final int abc_select_dialog_padding_start_material = 2131099708;
	public static final int abc_switch_padding = 2131099709;
	public static final int abc_text_size_body_1_material = 2131099710;
	public static final int abc_text_size_body_2_material = 2131099711;
	public static final int abc_text_size_button_material = 2131099712;
	public static final int abc_text_size_caption_material = 2131099713;
	public static final int abc_text_size_display_1_material = 2131099714;
	public static final int abc_text_size_display_2_material = 2131099715;
	public static final int abc_text_size_display_3_material = 2131099716;
	public static final int abc_text_size_display_4_material = 2131099717;
	public static final int abc_text_size_headline_material = 2131099718;
	public static final int abc_text_size_large_material = 2131099719;
	public static final int abc_text_size_medium_material = 2131099720;
	public static final int abc_text_size_menu_header_material = 2131099721;
	public static final int abc_text_size_menu_material = 2131099722;
	public static final int abc_text_size_small_material = 2131099723;
	public static final int abc_text_size_subhead_material = 2131099724;
	public static final int abc_text_size_subtitle_material_toolbar = 2131099725;
	public static final int abc_text_size_title_material = 2131099726;
	public static final int abc_text_size_title_material_toolbar = 2131099727;
	/**
	 * The sequence resumes at 2131099772 after the text sizes end at 2131099727; no field in this
	 * class uses the ids in between.
	 */
	public static final int compat_button_inset_horizontal_material = 2131099772;
	public static final int compat_button_inset_vertical_material = 2131099773;
	public static final int compat_button_padding_horizontal_material = 2131099774;
	public static final int compat_button_padding_vertical_material = 2131099775;
	public static final int compat_control_corner_material = 2131099776;
	public static final int compat_notification_large_icon_max_height = 2131099777;
	public static final int compat_notification_large_icon_max_width = 2131099778;
	public static final int disabled_alpha_material_dark = 2131099849;
	public static final int disabled_alpha_material_light = 2131099850;
	public static final int highlight_alpha_material_colored = 2131099873;
	public static final int highlight_alpha_material_dark = 2131099874;
	public static final int highlight_alpha_material_light = 2131099875;
	public static final int hint_alpha_material_dark = 2131099876;
	public static final int hint_alpha_material_light = 2131099877;
	public static final int hint_pressed_alpha_material_dark = 2131099878;
	public static final int hint_pressed_alpha_material_light = 2131099879;
	/**
	 * Another jump, from 2131099879 to 2131100055; the notification ids that follow are
	 * consecutive up to 2131100069.
	 */
	public static final int notification_action_icon_size = 2131100055;
	public static final int notification_action_text_size = 2131100056;
	public static final int notification_big_circle_margin = 2131100057;
	public static final int notification_content_margin_start = 2131100058;
	public static final int notification_large_icon_height = 2131100059;
	public static final int notification_large_icon_width = 2131100060;
	public static final int notification_main_column_padding_top = 2131100061;
	public static final int notification_media_narrow_margin = 2131100062;
	public static final int notification_right_icon_size = 2131100063;
	public static final int notification_right_side_padding_top = 2131100064;
	public static final int notification_small_icon_background_padding = 2131100065;
	public static final int notification_small_icon_size_as_large = 2131100066;
	public static final int notification_subtext_size = 2131100067;
	public static final int notification_top_pad = 2131100068;
	public static final int notification_top_pad_large_text = 2131100069;
	/**
	 * Tooltip ids span 2131100094 to 2131100101 across both groups, so the literal tooltip fields
	 * here are not contiguous.
	 */
	public static final int tooltip_corner_radius = 2131100094;
	public static final int tooltip_horizontal_padding = 2131100095;
	public static final int tooltip_margin = 2131100096;
	public static final int tooltip_vertical_padding = 2131100099;

	// Assigned at class initialization, so these are not compile-time constants.

	public static final int abc_action_bar_stacked_max_height;
	/**
	 * Every blank final in this group must be assigned exactly once in the static block below, or
	 * Java rejects the class. Because they are not constant expressions, readers fetch them at run
	 * time, and they cannot be used as switch case labels.
	 */
	public static final int abc_action_bar_stacked_tab_max_width;
	public static final int abc_cascading_menus_min_smallest_width;
	public static final int abc_config_prefDialogWidth;
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_dropdownitem_text_padding_left;
	public static final int abc_search_view_preferred_height;
	public static final int abc_search_view_preferred_width;
	public static final int tooltip_precise_anchor_extra_offset;
	public static final int tooltip_precise_anchor_threshold;
	public static final int tooltip_y_offset_non_touch;
	public static final int tooltip_y_offset_touch;

	static {
		// Runs once, when the class is first initialized, for example on the first read of a field
		// in this lower group. Reading one of the literal fields above does not start it, since
		// that value is already copied into the reader. No assignment depends on another, so their
		// order does not matter.
		abc_action_bar_stacked_max_height = 2131099659;
		abc_action_bar_stacked_tab_max_width = 2131099660;
		abc_cascading_menus_min_smallest_width = 2131099672;
		abc_config_prefDialogWidth = 2131099673;
		abc_dropdownitem_icon_width = 2131099691;
		abc_dropdownitem_text_padding_left = 2131099692;
		abc_search_view_preferred_height = 2131099704;
		abc_search_view_preferred_width = 2131099705;
		// These interleave with the literal tooltip ids: 2131100096 (tooltip_margin), then
		// 2131100097 and 2131100098 here, then 2131100099 (tooltip_vertical_padding), then
		// 2131100100 and 2131100101.
		tooltip_precise_anchor_extra_offset = 2131100097;
		tooltip_precise_anchor_threshold = 2131100098;
		tooltip_y_offset_non_touch = 2131100100;
		tooltip_y_offset_touch = 2131100101;
	}

}
