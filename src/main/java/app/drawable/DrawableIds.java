/*
 * Defines a fixed table of named int identifiers as public static final fields of one abstract
 * class, with no methods and no instance state. Names run in alphabetical order and their values
 * rise strictly in that same order, so no two fields share a value. Every field except
 * rounded_background has a constant initializer, which makes it a compile-time constant that javac
 * copies into each class that reads it. rounded_background is a blank final set once in the static
 * initializer at the end, and that initializer is the class's only run-time behavior.
 */
package app.drawable;

/**
 * Being abstract stops direct instantiation but not subclassing; with no constructor declared, the
 * compiler supplies a public no-argument one, so a subclass can reach every field by simple name
 * as well as through DrawableIds.name.
 */
public abstract class DrawableIds {
    /**
     * One declaration with 79 declarators sharing these modifiers; the values step by exactly one
     * from 2131230764 for abc_ab_share_pack_mtrl_alpha to 2131230842 for abc_vector_test, that is
     * 2131230764 plus 78, and this is the longest unbroken run in the table, so computing an
     * identifier as an offset from the first field only holds inside this block.
     */
    public static final int
    abc_ab_share_pack_mtrl_alpha = 2131230764,
    abc_action_bar_item_background_material = 2131230765,
    abc_btn_borderless_material = 2131230766,
    abc_btn_check_material = 2131230767,
    abc_btn_check_material_anim = 2131230768,
    abc_btn_check_to_on_mtrl_000 = 2131230769,
    abc_btn_check_to_on_mtrl_015 = 2131230770,
    abc_btn_colored_material = 2131230771,
    abc_btn_default_mtrl_shape = 2131230772,
    abc_btn_radio_material = 2131230773,
    abc_btn_radio_material_anim = 2131230774,
    abc_btn_radio_to_on_mtrl_000 = 2131230775,
    abc_btn_radio_to_on_mtrl_015 = 2131230776,
    abc_btn_switch_to_on_mtrl_00001 = 2131230777,
    abc_btn_switch_to_on_mtrl_00012 = 2131230778,
    abc_cab_background_internal_bg = 2131230779,
    abc_cab_background_top_material = 2131230780,
    abc_cab_background_top_mtrl_alpha = 2131230781,
    abc_control_background_material = 2131230782,
    abc_dialog_material_background = 2131230783,
    abc_edit_text_material = 2131230784,
    abc_ic_ab_back_material = 2131230785,
    abc_ic_arrow_drop_right_black_24dp = 2131230786,
    abc_ic_clear_material = 2131230787,
    abc_ic_commit_search_api_mtrl_alpha = 2131230788,
    abc_ic_go_search_api_material = 2131230789,
    abc_ic_menu_copy_mtrl_am_alpha = 2131230790,
    abc_ic_menu_cut_mtrl_alpha = 2131230791,
    abc_ic_menu_overflow_material = 2131230792,
    abc_ic_menu_paste_mtrl_am_alpha = 2131230793,
    abc_ic_menu_selectall_mtrl_alpha = 2131230794,
    abc_ic_menu_share_mtrl_alpha = 2131230795,
    abc_ic_search_api_material = 2131230796,
    abc_ic_voice_search_api_material = 2131230797,
    abc_item_background_holo_dark = 2131230798,
    abc_item_background_holo_light = 2131230799,
    abc_list_divider_material = 2131230800,
    abc_list_divider_mtrl_alpha = 2131230801,
    abc_list_focused_holo = 2131230802,
    abc_list_longpressed_holo = 2131230803,
    abc_list_pressed_holo_dark = 2131230804,
    abc_list_pressed_holo_light = 2131230805,
    abc_list_selector_background_transition_holo_dark = 2131230806,
    abc_list_selector_background_transition_holo_light = 2131230807,
    abc_list_selector_disabled_holo_dark = 2131230808,
    abc_list_selector_disabled_holo_light = 2131230809,
    abc_list_selector_holo_dark = 2131230810,
    abc_list_selector_holo_light = 2131230811,
    abc_menu_hardkey_panel_mtrl_mult = 2131230812,
    abc_popup_background_mtrl_mult = 2131230813,
    abc_ratingbar_indicator_material = 2131230814,
    abc_ratingbar_material = 2131230815,
    abc_ratingbar_small_material = 2131230816,
    abc_scrubber_control_off_mtrl_alpha = 2131230817,
    abc_scrubber_control_to_pressed_mtrl_000 = 2131230818,
    abc_scrubber_control_to_pressed_mtrl_005 = 2131230819,
    abc_scrubber_primary_mtrl_alpha = 2131230820,
    abc_scrubber_track_mtrl_alpha = 2131230821,
    abc_seekbar_thumb_material = 2131230822,
    abc_seekbar_tick_mark_material = 2131230823,
    abc_seekbar_track_material = 2131230824,
    abc_spinner_mtrl_am_alpha = 2131230825,
    abc_spinner_textfield_background_material = 2131230826,
    abc_star_black_48dp = 2131230827,
    abc_star_half_black_48dp = 2131230828,
    abc_switch_thumb_material = 2131230829,
    abc_switch_track_mtrl_alpha = 2131230830,
    abc_tab_indicator_material = 2131230831,
    abc_tab_indicator_mtrl_alpha = 2131230832,
    abc_text_cursor_material = 2131230833,
    abc_text_select_handle_left_mtrl = 2131230834,
    abc_text_select_handle_middle_mtrl = 2131230835,
    abc_text_select_handle_right_mtrl = 2131230836,
    abc_textfield_activated_mtrl_alpha = 2131230837,
    abc_textfield_default_mtrl_alpha = 2131230838,
    abc_textfield_search_activated_mtrl_alpha = 2131230839,
    abc_textfield_search_default_mtrl_alpha = 2131230840,
    abc_textfield_search_material = 2131230841,
    abc_vector_test = 2131230842;
    /**
     * The step from abc_vector_test at 2131230842 to 2131230850 is 8, not 1, so the table is not
     * dense and an array indexed by value minus 2131230764 would need slots no field uses.
     */
    public static final int app_widget_preview = 2131230850;
    /**
     * Skips 2131230851; the hide and show pair that follows differs by one.
     */
    public static final int avd_hide_password = 2131230852;
    public static final int avd_show_password = 2131230853;
    /**
     * These four checkbox fields sit on 2131230861 through 2131230864 in a row.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230861;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230862;
    public static final int btn_checkbox_unchecked_mtrl = 2131230863;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230864;
    /**
     * The radio fields resume at 2131230866 after skipping 2131230865, so checkbox and radio
     * identifiers cannot be paired by a fixed offset.
     */
    public static final int btn_radio_off_mtrl = 2131230866;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230867;
    public static final int btn_radio_on_mtrl = 2131230868;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230869;
    /**
     * Jumps from 2131230869 to 2131230929, a step of 60.
     */
    public static final int design_fab_background = 2131230929;
    public static final int design_ic_visibility = 2131230930;
    public static final int design_ic_visibility_off = 2131230931;
    public static final int design_password_eye = 2131230932;
    public static final int design_snackbar_background = 2131230933;
    /**
     * After 2131230933 the next value is 2131231050, a step of 117, and the ic_ fields below rise
     * in uneven steps.
     */
    public static final int ic_arrow_back_black_24 = 2131231050;
    public static final int ic_call_answer = 2131231071;
    public static final int ic_call_answer_low = 2131231072;
    public static final int ic_call_answer_video = 2131231073;
    public static final int ic_call_answer_video_low = 2131231074;
    public static final int ic_call_decline = 2131231075;
    public static final int ic_call_decline_low = 2131231076;
    public static final int ic_clear_black_24 = 2131231079;
    public static final int ic_clock_black_24dp = 2131231081;
    public static final int ic_keyboard_black_24dp = 2131231096;
    /**
     * Three consecutive values, 2131231103 to 2131231105.
     */
    public static final int ic_m3_chip_check = 2131231103;
    public static final int ic_m3_chip_checked_circle = 2131231104;
    public static final int ic_m3_chip_close = 2131231105;
    public static final int ic_mtrl_checked_circle = 2131231127;
    public static final int ic_mtrl_chip_checked_black = 2131231128;
    public static final int ic_mtrl_chip_checked_circle = 2131231129;
    public static final int ic_mtrl_chip_close_circle = 2131231130;
    public static final int ic_search_black_24 = 2131231148;
    public static final int ic_sync_black_24dp = 2131231161;
    public static final int indeterminate_static = 2131231174;
    /**
     * The m3_ fields fill 2131231184 through 2131231194 with no gap, eleven values.
     */
    public static final int m3_avd_hide_password = 2131231184;
    public static final int m3_avd_show_password = 2131231185;
    public static final int m3_bottom_sheet_drag_handle = 2131231186;
    public static final int m3_password_eye = 2131231187;
    public static final int m3_popupmenu_background_overlay = 2131231188;
    public static final int m3_radiobutton_ripple = 2131231189;
    public static final int m3_selection_control_ripple = 2131231190;
    public static final int m3_tabs_background = 2131231191;
    public static final int m3_tabs_line_indicator = 2131231192;
    public static final int m3_tabs_rounded_line_indicator = 2131231193;
    public static final int m3_tabs_transparent_background = 2131231194;
    /**
     * Skips 2131231195 between m3_tabs_transparent_background and this field.
     */
    public static final int material_cursor_drawable = 2131231196;
    public static final int material_ic_calendar_black_24dp = 2131231197;
    public static final int material_ic_clear_black_24dp = 2131231198;
    public static final int material_ic_edit_black_24dp = 2131231199;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231200;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231201;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231202;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231203;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231204;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231205;
    /**
     * The largest step in the table, from 2131231205 to 2131231380, is 175.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231380;
    public static final int mtrl_checkbox_button = 2131231381;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231382;
    public static final int mtrl_checkbox_button_icon = 2131231383;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231384;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231385;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231386;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231387;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231388;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231389;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231390;
    public static final int mtrl_dialog_background = 2131231391;
    public static final int mtrl_dropdown_arrow = 2131231392;
    public static final int mtrl_ic_arrow_drop_down = 2131231393;
    public static final int mtrl_ic_arrow_drop_up = 2131231394;
    public static final int mtrl_ic_cancel = 2131231395;
    public static final int mtrl_ic_check_mark = 2131231396;
    public static final int mtrl_ic_checkbox_checked = 2131231397;
    public static final int mtrl_ic_checkbox_unchecked = 2131231398;
    public static final int mtrl_ic_error = 2131231399;
    public static final int mtrl_ic_indeterminate = 2131231400;
    public static final int mtrl_navigation_bar_item_background = 2131231401;
    public static final int mtrl_popupmenu_background = 2131231402;
    public static final int mtrl_popupmenu_background_overlay = 2131231403;
    /**
     * The ten mtrl_switch_thumb fields take 2131231404 through 2131231413 consecutively, followed
     * directly by the two track fields.
     */
    public static final int mtrl_switch_thumb = 2131231404;
    public static final int mtrl_switch_thumb_checked = 2131231405;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231406;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231407;
    public static final int mtrl_switch_thumb_pressed = 2131231408;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231409;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231410;
    public static final int mtrl_switch_thumb_unchecked = 2131231411;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231412;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231413;
    public static final int mtrl_switch_track = 2131231414;
    public static final int mtrl_switch_track_decoration = 2131231415;
    public static final int mtrl_tabs_default_indicator = 2131231416;
    /**
     * Leaves 2131231417 unused between mtrl_tabs_default_indicator and this field.
     */
    public static final int navigation_empty_icon = 2131231418;
    public static final int notification_action_background = 2131231421;
    public static final int notification_bg = 2131231422;
    public static final int notification_bg_low = 2131231423;
    public static final int notification_bg_low_normal = 2131231424;
    public static final int notification_bg_low_pressed = 2131231425;
    public static final int notification_bg_normal = 2131231426;
    public static final int notification_bg_normal_pressed = 2131231427;
    /**
     * Skips 2131231428 after notification_bg_normal_pressed.
     */
    public static final int notification_icon_background = 2131231429;
    public static final int notification_oversize_large_icon_bg = 2131231430;
    public static final int notification_template_icon_bg = 2131231431;
    public static final int notification_template_icon_low_bg = 2131231432;
    public static final int notification_tile_bg = 2131231433;
    public static final int notify_panel_notification_icon_bg = 2131231434;
    /**
     * From here the values spread out again: 2131231448, 2131231450, 2131231453.
     */
    public static final int premium_icon = 2131231448;
    public static final int premiumidentifiersmall = 2131231450;
    public static final int progress_icon = 2131231453;
    /**
     * A blank final with no initializer, so unlike the other fields it is not a constant variable:
     * it cannot serve as a switch case label or an annotation element value, and each read goes
     * through the field. Its value 2131231464, set below, still falls between progress_icon at
     * 2131231453 and test_level_drawable at 2131231500, keeping the ascending order.
     */
    public static final int rounded_background;
    /**
     * Step of 36 from rounded_background's 2131231464.
     */
    public static final int test_level_drawable = 2131231500;
    public static final int tooltip_frame_dark = 2131231501;
    /**
     * The last and largest value; with 194 fields spread from 2131230764 to 2131231502, a span of
     * 738, a lookup array indexed from the first value would need 739 slots for those 194 entries.
     */
    public static final int tooltip_frame_light = 2131231502;

    // Assigned at class initialization, so callers read it at run time rather than inlining it.
    static {
        // Java's definite-assignment rules require exactly one assignment to the blank final here,
        // so removing this line or adding a second assignment fails compilation. Reading any of
        // the other fields never triggers class initialization because their values are already
        // copied into the reader, so this block runs only when something else initializes the
        // class, such as a first read of rounded_background.
        rounded_background = 2131231464;
    }
}
