/*
 * Holds named int identifiers as public static finals, one fixed value per name, for other code to
 * read through the class name. Most are initialized inline and so are compile-time constants that
 * the Java compiler copies into every class that reads them. The seventeen blank finals are
 * instead assigned once in the static block at the end, so reading them is an ordinary static
 * field read that can trigger initialization of this class. Values strictly increase in
 * declaration order across both styles, and no two fields share a value.
 */
package app.design;

/**
 * Declared abstract and holding only static fields, so it is never instantiated directly; fields
 * are read as, for example, DrawableResources.bell.
 */
public abstract class DrawableResources {
    /**
     * An inline initializer makes this a constant variable: a reading class gets 2131230764
     * compiled into it, so changing the value here does not reach classes that are not recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;
    public static final int abc_action_bar_item_background_material = 2131230765;
    public static final int abc_btn_borderless_material = 2131230766;
    public static final int abc_btn_check_material = 2131230767;
    public static final int abc_btn_check_material_anim = 2131230768;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;
    public static final int abc_btn_colored_material = 2131230771;
    public static final int abc_btn_default_mtrl_shape = 2131230772;
    public static final int abc_btn_radio_material = 2131230773;
    public static final int abc_btn_radio_material_anim = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230778;
    public static final int abc_cab_background_internal_bg = 2131230779;
    public static final int abc_cab_background_top_material = 2131230780;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230781;
    public static final int abc_control_background_material = 2131230782;
    public static final int abc_dialog_material_background = 2131230783;
    public static final int abc_edit_text_material = 2131230784;
    public static final int abc_ic_ab_back_material = 2131230785;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static final int abc_ic_clear_material = 2131230787;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static final int abc_ic_go_search_api_material = 2131230789;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_overflow_material = 2131230792;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230795;
    public static final int abc_ic_search_api_material = 2131230796;
    public static final int abc_ic_voice_search_api_material = 2131230797;
    public static final int abc_item_background_holo_dark = 2131230798;
    public static final int abc_item_background_holo_light = 2131230799;
    public static final int abc_list_divider_material = 2131230800;
    public static final int abc_list_divider_mtrl_alpha = 2131230801;
    public static final int abc_list_focused_holo = 2131230802;
    public static final int abc_list_longpressed_holo = 2131230803;
    public static final int abc_list_pressed_holo_dark = 2131230804;
    public static final int abc_list_pressed_holo_light = 2131230805;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static final int abc_list_selector_background_transition_holo_light = 2131230807;
    public static final int abc_list_selector_disabled_holo_dark = 2131230808;
    public static final int abc_list_selector_disabled_holo_light = 2131230809;
    public static final int abc_list_selector_holo_dark = 2131230810;
    public static final int abc_list_selector_holo_light = 2131230811;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static final int abc_popup_background_mtrl_mult = 2131230813;
    public static final int abc_ratingbar_indicator_material = 2131230814;
    public static final int abc_ratingbar_material = 2131230815;
    public static final int abc_ratingbar_small_material = 2131230816;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static final int abc_seekbar_thumb_material = 2131230822;
    public static final int abc_seekbar_tick_mark_material = 2131230823;
    public static final int abc_seekbar_track_material = 2131230824;
    public static final int abc_spinner_mtrl_am_alpha = 2131230825;
    public static final int abc_spinner_textfield_background_material = 2131230826;
    public static final int abc_star_black_48dp = 2131230827;
    public static final int abc_star_half_black_48dp = 2131230828;
    public static final int abc_switch_thumb_material = 2131230829;
    public static final int abc_switch_track_mtrl_alpha = 2131230830;
    public static final int abc_tab_indicator_material = 2131230831;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230832;
    public static final int abc_text_cursor_material = 2131230833;
    public static final int abc_text_select_handle_left_mtrl = 2131230834;
    public static final int abc_text_select_handle_middle_mtrl = 2131230835;
    public static final int abc_text_select_handle_right_mtrl = 2131230836;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_material = 2131230841;
    /**
     * The run from abc_ab_share_pack_mtrl_alpha down to here rises by exactly one per field, 79
     * fields from 2131230764 to 2131230842.
     */
    public static final int abc_vector_test = 2131230842;
    /**
     * Values jump from 2131230842 to 2131230858 here; the numbers in such gaps belong to no field
     * of this class, and each field keeps a value no other field here holds.
     */
    public static final int bell = 2131230858;
    public static final int btn_checkbox_checked_mtrl = 2131230861;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230862;
    public static final int btn_checkbox_unchecked_mtrl = 2131230863;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230864;
    public static final int btn_radio_off_mtrl = 2131230866;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230867;
    public static final int btn_radio_on_mtrl = 2131230868;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230869;
    /**
     * Blank final with no initializer: it must be assigned exactly once in the static block, and
     * it is not a constant expression, so other code cannot use it as a switch case label or
     * annotation element, while bell above can.
     */
    public static final int chevron_down;
    public static final int chevron_right;
    /**
     * Keeps its inline value 2131230876 even though its neighbours chevron_right (2131230875) and
     * comments (2131230904) are set in the static block; both styles yield the same kind of int at
     * run time.
     */
    public static final int clear = 2131230876;
    /**
     * Same name as StringResources.comments but a different value (2131230904 versus 2132017468),
     * so the class qualifier decides which identifier a reader gets.
     */
    public static final int comments;
    public static final int digitalpaper = 2131230935;
    public static final int facebook;
    public static final int footballcenter = 2131231033;
    public static final int halfcircle = 2131231040;
    /**
     * The six ic_call_ fields take consecutive values from 2131231071 to 2131231076.
     */
    public static final int ic_call_answer = 2131231071;
    public static final int ic_call_answer_low = 2131231072;
    public static final int ic_call_answer_video = 2131231073;
    public static final int ic_call_answer_video_low = 2131231074;
    public static final int ic_call_decline = 2131231075;
    public static final int ic_call_decline_low = 2131231076;
    public static final int listen;
    public static final int live_indicator;
    public static final int mappin;
    /**
     * These values run 2131231421 to 2131231427, skip 2131231428, then continue at 2131231429; the
     * skipped number belongs to no field here.
     */
    public static final int notification_action_background = 2131231421;
    public static final int notification_bg = 2131231422;
    public static final int notification_bg_low = 2131231423;
    public static final int notification_bg_low_normal = 2131231424;
    public static final int notification_bg_low_pressed = 2131231425;
    public static final int notification_bg_normal = 2131231426;
    public static final int notification_bg_normal_pressed = 2131231427;
    public static final int notification_icon_background = 2131231429;
    public static final int notification_oversize_large_icon_bg = 2131231430;
    public static final int notification_template_icon_bg = 2131231431;
    public static final int notification_template_icon_low_bg = 2131231432;
    public static final int notification_tile_bg = 2131231433;
    public static final int notify_panel_notification_icon_bg = 2131231434;
    public static final int obituary = 2131231435;
    public static final int person = 2131231443;
    public static final int premium_indicator;
    public static final int question_mark_in_circle;
    public static final int search;
    public static final int speaker;
    public static final int teaser_fallback;
    /**
     * Sits between two blank finals, teaser_fallback at 2131231496 and teasertypephoto_gradient at
     * 2131231499, keeping the ascending order across both styles.
     */
    public static final int teaser_image_example = 2131231497;
    public static final int teasertypephoto_gradient;
    public static final int test_level_drawable = 2131231500;
    public static final int tooltip_frame_dark = 2131231501;
    public static final int tooltip_frame_light = 2131231502;
    public static final int triangle;
    public static final int tvguide = 2131231506;
    public static final int weather = 2131231552;
    public static final int webshop = 2131231580;
    public static final int whatsapp;
    public static final int x;
    /**
     * Last field and highest value in the class, 2131231584, assigned in the static block.
     */
    public static final int xmark;

    static {
        // Runs once, when the class is first initialized, for example on the first read of search;
        // reads of inline constants such as bell do not trigger it because their values are
        // already in the reading class. Each blank final must be assigned exactly once here:
        // leaving one out or assigning it twice is a compile error. Every assignment is an
        // independent literal, so their order inside the block does not change any result.
        chevron_down = 2131230874;
        chevron_right = 2131230875;
        comments = 2131230904;
        facebook = 2131231031;
        listen = 2131231178;
        live_indicator = 2131231179;
        mappin = 2131231195;
        premium_indicator = 2131231449;
        question_mark_in_circle = 2131231457;
        search = 2131231467;
        speaker = 2131231471;
        teaser_fallback = 2131231496;
        teasertypephoto_gradient = 2131231499;
        triangle = 2131231503;
        whatsapp = 2131231581;
        x = 2131231583;
        xmark = 2131231584;
    }
}
