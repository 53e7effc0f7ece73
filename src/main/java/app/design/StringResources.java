/*
 * Holds int identifiers as public static finals, one per name, with values strictly increasing in
 * declaration order and none repeated. All but one are initialized inline and are therefore
 * compile-time constants copied into any class that reads them. Only comments is a blank final
 * assigned in the static block, so it is read from this class at run time and its first read
 * triggers class initialization.
 */
package app.design;

/**
 * Abstract with only static fields, so it is never instantiated directly.
 */
public abstract class StringResources {
    /**
     * The first 27 fields, through abc_toolbar_collapse_description, are consecutive, from
     * 2132017301 to 2132017327.
     */
    public static final int abc_action_bar_home_description = 2132017301;
    public static final int abc_action_bar_up_description = 2132017302;
    public static final int abc_action_menu_overflow_description = 2132017303;
    public static final int abc_action_mode_done = 2132017304;
    public static final int abc_activity_chooser_view_see_all = 2132017305;
    public static final int abc_activitychooserview_choose_application = 2132017306;
    public static final int abc_capital_off = 2132017307;
    public static final int abc_capital_on = 2132017308;
    public static final int abc_menu_alt_shortcut_label = 2132017309;
    public static final int abc_menu_ctrl_shortcut_label = 2132017310;
    public static final int abc_menu_delete_shortcut_label = 2132017311;
    public static final int abc_menu_enter_shortcut_label = 2132017312;
    public static final int abc_menu_function_shortcut_label = 2132017313;
    public static final int abc_menu_meta_shortcut_label = 2132017314;
    public static final int abc_menu_shift_shortcut_label = 2132017315;
    public static final int abc_menu_space_shortcut_label = 2132017316;
    public static final int abc_menu_sym_shortcut_label = 2132017317;
    public static final int abc_prepend_shortcut_label = 2132017318;
    public static final int abc_search_hint = 2132017319;
    public static final int abc_searchview_description_clear = 2132017320;
    public static final int abc_searchview_description_query = 2132017321;
    public static final int abc_searchview_description_search = 2132017322;
    public static final int abc_searchview_description_submit = 2132017323;
    public static final int abc_searchview_description_voice = 2132017324;
    public static final int abc_shareactionprovider_share_with = 2132017325;
    public static final int abc_shareactionprovider_share_with_application = 2132017326;
    public static final int abc_toolbar_collapse_description = 2132017327;
    public static final int author = 2132017392;
    public static final int call_notification_answer_action = 2132017415;
    public static final int call_notification_answer_video_action = 2132017416;
    public static final int call_notification_decline_action = 2132017417;
    public static final int call_notification_hang_up_action = 2132017418;
    public static final int call_notification_incoming_text = 2132017419;
    public static final int call_notification_ongoing_text = 2132017420;
    public static final int call_notification_screening_text = 2132017421;
    public static final int close_drawer = 2132017434;
    public static final int close_sheet = 2132017435;
    /**
     * Shares its name with DrawableResources.comments but not its value; because it is not a
     * constant, it cannot serve as a switch case label, unlike author or tab.
     */
    public static final int comments;
    public static final int default_error_message = 2132017514;
    public static final int default_popup_window_title = 2132017516;
    public static final int dropdown_menu = 2132017528;
    public static final int in_progress = 2132017682;
    public static final int indeterminate = 2132017683;
    public static final int navigation_menu = 2132017934;
    public static final int not_selected = 2132017955;
    /**
     * Values jump by 117 from not_selected (2132017955) to here (2132018072); numbers in such gaps
     * hold no field of this class.
     */
    public static final int range_end = 2132018072;
    public static final int range_start = 2132018073;
    public static final int search_menu_title = 2132018169;
    public static final int selected = 2132018178;
    public static final int state_empty = 2132018222;
    public static final int state_off = 2132018223;
    public static final int state_on = 2132018224;
    public static final int status_bar_notification_info_overflow = 2132018225;
    public static final int switch_role = 2132018235;
    public static final int tab = 2132018236;
    public static final int template_percent = 2132018270;
    public static final int tooltip_description = 2132018294;
    /**
     * Largest value in the class, 2132018295.
     */
    public static final int tooltip_label = 2132018295;

    static {
        // Assigns the single blank final exactly once, as the language requires; 2132017468 lies
        // between close_sheet (2132017435) and default_error_message (2132017514), matching the
        // field's declared position.
        comments = 2132017468;
    }
}
