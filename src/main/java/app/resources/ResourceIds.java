/*
 * Holds a flat table of named int identifiers and nothing else. Every member is a public static
 * final int, so the class has no behaviour and no instance state, and the only order that matters
 * is class initialization. Names fall into an upper-case block followed by a lower-case block, and
 * the values rise down the whole list, so no two members share a number. All but two fields get
 * their number from an initializer and are compile-time constants; logingFailure and
 * logingInSuccess are filled in by the closing static block instead, which changes how code that
 * reads them is compiled. Each number is a key, not the text, flag, count or colour its name
 * describes; nothing here turns a key into such a value.
 */
package app.resources;

/**
 * Declared abstract with no constructor of its own, so it can't be created with new, though a
 * subclass could be. The fields are read as ResourceIds.NAME. Because every field is static, a
 * subclass gets no copy of them, only access to the same values.
 */
public abstract class ResourceIds {
    /**
     * Each field initialized on its own line is a constant variable under Java's rules, so the
     * compiler copies its number into every class that reads it. A changed number here reaches a
     * reader only once that reader is recompiled; a stale build keeps the old key and quietly
     * resolves the wrong entry. The largest value, 2132018422, is still below Integer.MAX_VALUE
     * (2147483647), so every number fits in int without narrowing.
     */
    public static final int ACCURAT_PASSWORD = 2132017152;
    public static final int ACCURAT_USERNAME = 2132017153;
    /**
     * Fields named for keys, passwords or secrets, such as this one and the two above it, hold
     * only an int identifier. The text they are named after appears nowhere in this file, so
     * printing or logging the field shows only a number such as 2132017154.
     */
    public static final int ADVERTISEMENT_API_KEY = 2132017154;
    public static final int ADVERTISEMENT_LANGUAGE = 2132017155;
    public static final int ADVERTISEMENT_PROFILE_NAME = 2132017156;
    public static final int AMALIA_MCDPG_BRAND = 2132017157;
    public static final int AMALIA_MCDPG_ENV = 2132017158;
    public static final int API_CONFIG_SERVICE = 2132017159;
    /**
     * These four key fields are consecutive, 2132017160 through 2132017163. Each is a bare int, so
     * passing API_SERVICE_KEY where API_SUBSCRIPTION_SERVICE_KEY was meant compiles without
     * complaint and shows up only as a wrong value at run time.
     */
    public static final int API_CONFIG_SERVICE_KEY = 2132017160;
    public static final int API_PRIVACY_SERVICE_KEY = 2132017161;
    public static final int API_SERVICE_KEY = 2132017162;
    public static final int API_SUBSCRIPTION_SERVICE_KEY = 2132017163;
    /**
     * The Android and iOS store entries are separate identifiers, 2132017164 and 2132017165. Code
     * picks a platform by choosing which constant to pass; nothing in this class selects one.
     */
    public static final int APPSTORE_ANDROID_URL = 2132017164;
    public static final int APPSTORE_IOS_URL = 2132017165;
    public static final int BRAND_COUNTRY = 2132017166;
    public static final int CIM_APP_NAME = 2132017167;
    public static final int CIM_ID = 2132017168;
    public static final int CIM_IDENTIFIER = 2132017169;
    public static final int CIM_SERVER_URL = 2132017170;
    public static final int COMSCORE_PUBLISHER_ID = 2132017171;
    public static final int COMSCORE_PUBLISHER_SECRET = 2132017172;
    public static final int CONTACT_INFO_URL_DARK = 2132017173;
    public static final int CONTACT_INFO_URL_LIGHT = 2132017174;
    /**
     * DEFAULT_REGION (2132017176) and DEFAULT_REGION_KEY (2132017177) are distinct entries despite
     * the shared stem. The type system can't tell them apart, so swapping them silently reads the
     * other entry.
     */
    public static final int DEFAULT_REGION = 2132017176;
    public static final int DEFAULT_REGION_KEY = 2132017177;
    public static final int DIGITAL_NEWSPAPER_URL = 2132017178;
    public static final int DNR_BRAND = 2132017179;
    public static final int EOY_URL = 2132017180;
    public static final int EVENT_BRAND_NAME = 2132017181;
    public static final int EXTERNAL_BROWSER_SUBDOMAINS = 2132017182;
    /**
     * Every FEATURE_ field is an int identifier, not a boolean. Its number is nonzero (2132017183
     * here), so a test on the field itself, such as FEATURE_ADVERTISEMENTS != 0, is always true
     * and says nothing about whether the feature is on.
     */
    public static final int FEATURE_ADVERTISEMENTS = 2132017183;
    /**
     * The INIT_OPTION_CLEAR_CACHE and INIT_OPTION_SHIPPED entries come in pairs with adjacent
     * numbers, here 2132017184 and 2132017185. The same pattern repeats for tracking and user
     * profile further down. Each member of a pair is its own entry, so reading one says nothing
     * about the other.
     */
    public static final int FEATURE_ADVERTISEMENT_INIT_OPTION_CLEAR_CACHE = 2132017184;
    public static final int FEATURE_ADVERTISEMENT_INIT_OPTION_SHIPPED = 2132017185;
    public static final int FEATURE_ARTICLE_HEADER_LOGIN = 2132017186;
    public static final int FEATURE_AUDIO_BUNDLE = 2132017187;
    public static final int FEATURE_CIM = 2132017188;
    public static final int FEATURE_COMMENTS = 2132017189;
    public static final int FEATURE_COMMENTS_FLAGGING = 2132017190;
    public static final int FEATURE_COMMENTS_LABEL = 2132017191;
    public static final int FEATURE_COMMENTS_POSTING = 2132017192;
    public static final int FEATURE_COMSCORE = 2132017193;
    public static final int FEATURE_CONTENT_ACCESS_CATEGORIES = 2132017194;
    public static final int FEATURE_CROSS_PROMOTION_PERSONALISATION = 2132017195;
    public static final int FEATURE_CUSTOMER_SERVICE = 2132017196;
    public static final int FEATURE_DARK_MODE = 2132017197;
    /**
     * FEATURE_DARK_MODE and FEATURE_DARK_MODE_WITH_LOGIN are two unrelated numbers, 2132017197 and
     * 2132017198. The listen-later, read-later and region pairs work the same way, and nothing in
     * this class links a feature to its login variant.
     */
    public static final int FEATURE_DARK_MODE_WITH_LOGIN = 2132017198;
    public static final int FEATURE_DEVICE_LOCATION = 2132017199;
    public static final int FEATURE_DPG_MEDIA_ACCOUNT = 2132017200;
    public static final int FEATURE_FEEDBACK = 2132017201;
    public static final int FEATURE_GAMES_PUSH = 2132017202;
    public static final int FEATURE_LISTEN_LATER = 2132017203;
    public static final int FEATURE_LISTEN_LATER_WITH_LOGIN = 2132017204;
    public static final int FEATURE_LIVE_VIDEO_LABEL = 2132017205;
    public static final int FEATURE_NOBO_PANEL = 2132017206;
    public static final int FEATURE_ONBOARDING_LOGIN_ENABLED = 2132017207;
    public static final int FEATURE_ONBOARDING_LOGIN_SEDUCTION_SCREEN = 2132017208;
    /**
     * Only an Android-suffixed entry exists for skippable onboarding login. Other fields come as
     * _ANDROID/_IOS pairs with adjacent numbers, as LOGIN_SEDUCTION_ZONE_ID_ANDROID and _IOS do at
     * 2132017253 and 2132017254.
     */
    public static final int FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID = 2132017209;
    public static final int FEATURE_PODCAST_FAVOURITES = 2132017210;
    public static final int FEATURE_RATING_MODAL = 2132017211;
    public static final int FEATURE_READ_LATER = 2132017212;
    public static final int FEATURE_READ_LATER_WITH_LOGIN = 2132017213;
    public static final int FEATURE_REGION_WITH_LOGIN = 2132017214;
    public static final int FEATURE_REPORT_NEWS_SCREEN = 2132017215;
    public static final int FEATURE_SECTION_HEADER_LOGIN = 2132017216;
    public static final int FEATURE_SECTION_PERSONALISATION = 2132017217;
    public static final int FEATURE_SHOWTIME_REGIO = 2132017218;
    public static final int FEATURE_TEMPTATION_SDK = 2132017219;
    public static final int FEATURE_TEMPTATION_VIEWS = 2132017220;
    public static final int FEATURE_TOP_SHARE_BUTTONS_ARTICLE_DETAIL = 2132017221;
    public static final int FEATURE_TRACKING_INIT_OPTION_CLEAR_CACHE = 2132017222;
    public static final int FEATURE_TRACKING_INIT_OPTION_SHIPPED = 2132017223;
    public static final int FEATURE_TRACKING_SDK = 2132017224;
    public static final int FEATURE_TTS_FEEDBACK_ARTICLE_DETAILS = 2132017225;
    public static final int FEATURE_USERPROFILE_INIT_OPTION_CLEAR_CACHE = 2132017226;
    public static final int FEATURE_USERPROFILE_INIT_OPTION_SHIPPED = 2132017227;
    public static final int FEATURE_USE_HARDWARE_LAYER = 2132017228;
    public static final int FEATURE_VIDEO_CIM = 2132017229;
    public static final int FEATURE_VIDEO_FAVOURITES = 2132017230;
    public static final int FEATURE_VIDEO_FEEDBACK = 2132017231;
    public static final int FEATURE_VIDEO_LIVE_SPORT = 2132017232;
    public static final int FEATURE_VIDEO_OVERLAY_AUTOPLAYNEXT = 2132017233;
    public static final int FEATURE_VIDEO_PIP = 2132017234;
    public static final int FEATURE_VIDEO_PIP_START_AUTOMATICALLY_FROM_INLINE = 2132017235;
    public static final int FEATURE_VIDEO_PUSH = 2132017236;
    public static final int FEATURE_WEATHER_ICON = 2132017237;
    public static final int FEEDBACK_APP_ID = 2132017238;
    public static final int FEEDBACK_FORM_ID = 2132017239;
    public static final int FEEDBACK_GAMES_FORM_ID = 2132017240;
    public static final int FEEDBACK_TTS_FORM_ID = 2132017241;
    public static final int FEEDBACK_VIDEO_FORM_ID = 2132017242;
    public static final int FIREBASE_API_KEY = 2132017243;
    public static final int FONT_SET = 2132017244;
    public static final int HEADER_LOGIN_STYLE = 2132017245;
    public static final int IAP_PRODUCT_ID = 2132017246;
    /**
     * IDFA_DAYS_BETWEEN is an identifier; its number, 2132017247, is not a day count, and used as
     * one it would mean roughly 2.1 billion days. The same applies to every field named as a
     * count, limit, duration or version, such as IDFA_MINIMUM_VERSION, MINUTES_UNTIL_HARD_REFRESH
     * and RATING_MODAL_RETRY_DAYS.
     */
    public static final int IDFA_DAYS_BETWEEN = 2132017247;
    public static final int IDFA_MINIMUM_VERSION = 2132017248;
    /**
     * These three entries break the alphabetical run of upper-case names but keep the numeric
     * order. At 2132017249–2132017251 they sit between IDFA_MINIMUM_VERSION (2132017248) and
     * LOCALE (2132017252), so declaration order follows the numbers, not the names.
     */
    public static final int SELRITIA_DARK_THEME = 2132017249;
    public static final int SELRITIA_DOMAIN = 2132017250;
    public static final int SELRITIA_LIGHT_THEME = 2132017251;
    public static final int LOCALE = 2132017252;
    public static final int LOGIN_SEDUCTION_ZONE_ID_ANDROID = 2132017253;
    public static final int LOGIN_SEDUCTION_ZONE_ID_IOS = 2132017254;
    /**
     * Taken as a length limit itself, 2132017257 would let almost any comment through. Arithmetic
     * on it can overflow: 2147483647 − 2132017257 = 15,466,390, so adding 15,466,391 or more wraps
     * to a negative int.
     */
    public static final int MAX_COMMENT_LENGTH = 2132017257;
    public static final int MINUTES_UNTIL_HARD_REFRESH = 2132017258;
    public static final int MOPINION_DEPLOYMENT_ID = 2132017259;
    public static final int NEWS_WORLD_TEMPTATION_ZONE_ID = 2132017260;
    public static final int NEWS_WORLD_TEMPTATION_ZONE_ID_ANDROID = 2132017261;
    /**
     * The two NUMBER_OF_ entries are identifiers, not counts. A loop bounded by 2132017262 would
     * run about two billion times instead of the small number the name suggests.
     */
    public static final int NUMBER_OF_PERSONALISED_CROSS_PROMOTIONS = 2132017262;
    public static final int NUMBER_OF_PERSONALISED_SECTION_RECOMMENDATIONS = 2132017263;
    public static final int OBITUARIES_PAPER_ID = 2132017264;
    public static final int OBITUARIES_SCRIPT = 2132017265;
    public static final int OBITUARIES_URL = 2132017266;
    public static final int OPENID_AUTHORIZATION_EXCHANGE_URL = 2132017267;
    /**
     * The two client-id fields (2132017268 and 2132017269) and OPENID_CLIENT_SECRET (2132017270)
     * are plain ints like the rest. Choosing the platform entry is the caller's choice of
     * constant, and the secret's text is not held here.
     */
    public static final int OPENID_CLIENT_ID_ANDROID = 2132017268;
    public static final int OPENID_CLIENT_ID_IOS = 2132017269;
    public static final int OPENID_CLIENT_SECRET = 2132017270;
    public static final int OPENID_REGISTRATION_DOMAIN = 2132017271;
    public static final int OPENID_SESSION_MIGRATION_URL = 2132017272;
    public static final int PRIMARY_PUSH_CATEGORIES = 2132017273;
    public static final int PRIVACYSDK_API_KEY = 2132017274;
    public static final int PRIVACYSDK_CLIENT_ID = 2132017275;
    public static final int PRIVACYSDK_CMP_ACCESS_TOKEN = 2132017276;
    public static final int PRIVACYSDK_CMP_SDK_CONFIG = 2132017277;
    public static final int PRIVACYSDK_INTEGRATOR_ID = 2132017278;
    public static final int PRIVACYSDK_LANGUAGE = 2132017279;
    public static final int PRIVACYSDK_LANGUAGE_CODE = 2132017280;
    public static final int RATING_MODAL_APP_OPENS = 2132017281;
    public static final int RATING_MODAL_EVENT = 2132017282;
    public static final int RATING_MODAL_RETRY_DAYS = 2132017283;
    public static final int RECOMMENDATION_AD_SLOT = 2132017284;
    public static final int REGIO_PUSH_CATEGORIES_PREFIX = 2132017285;
    public static final int REMOVE_ACCOUNT_URL = 2132017286;
    /**
     * REPORT_NEWS_DATA_LIMIT_MB holds an identifier, not a megabyte count. Multiplying the field
     * by 1,048,576 to get bytes overflows int and wraps, so any size check built directly on it
     * gives a meaningless bound.
     */
    public static final int REPORT_NEWS_DATA_LIMIT_MB = 2132017287;
    public static final int REPORT_NEWS_REQUIRED_FIELDS = 2132017288;
    public static final int SMART_AUDIENCE_PUSH_CATEGORY_ID = 2132017289;
    public static final int SNOWPLOW_APP_ID_ANDROID = 2132017290;
    public static final int SSO_APP_GROUP_IOS = 2132017291;
    public static final int TEMPTATION_ACCOUNT_SITE = 2132017292;
    public static final int TRACKING_API_KEY = 2132017293;
    public static final int TRACKING_PROFILE_NAME = 2132017294;
    public static final int TWITTER_KEY = 2132017295;
    public static final int TWITTER_SECRET = 2132017296;
    public static final int USERPROFILE_PROFILE_NAME = 2132017297;
    public static final int VWO_API_KEY_ANDROID = 2132017298;
    public static final int VWO_API_KEY_IOS = 2132017299;
    /**
     * The lower-case block starts at 2132017301, after VWO_API_KEY_IOS at 2132017299 ends the
     * upper-case block. The two naming styles therefore never share a number, and == between any
     * two fields is true only for the same field.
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
    public static final int account_label = 2132017329;
    public static final int androidx_startup = 2132017340;
    public static final int api_base_url = 2132017341;
    public static final int app_name = 2132017351;
    public static final int appbar_scrolling_view_behavior = 2132017352;
    /**
     * Fields whose names end in behavior, such as this one and appbar_scrolling_view_behavior
     * above, are still plain int identifiers. Nothing in the class treats them differently from
     * the string-like names around them.
     */
    public static final int bottom_sheet_behavior = 2132017401;
    public static final int bottomsheet_action_collapse = 2132017402;
    public static final int bottomsheet_action_expand = 2132017403;
    public static final int bottomsheet_action_expand_halfway = 2132017404;
    public static final int bottomsheet_drag_handle_clicked = 2132017405;
    public static final int bottomsheet_drag_handle_content_description = 2132017406;
    public static final int brand = 2132017407;
    public static final int brandPartOfAdrGroup = 2132017408;
    public static final int brandSalutation = 2132017409;
    public static final int brandTitle = 2132017410;
    public static final int brandWebsite = 2132017411;
    public static final int brandWebsiteLabel = 2132017412;
    public static final int call_notification_answer_action = 2132017415;
    public static final int call_notification_answer_video_action = 2132017416;
    public static final int call_notification_decline_action = 2132017417;
    public static final int call_notification_hang_up_action = 2132017418;
    public static final int call_notification_incoming_text = 2132017419;
    public static final int call_notification_ongoing_text = 2132017420;
    public static final int call_notification_screening_text = 2132017421;
    public static final int character_counter_content_description = 2132017426;
    public static final int character_counter_overflowed_content_description = 2132017427;
    public static final int character_counter_pattern = 2132017428;
    public static final int clear_text_end_icon_content_description = 2132017429;
    public static final int close_dialog = 2132017433;
    public static final int close_drawer = 2132017434;
    public static final int close_sheet = 2132017435;
    /**
     * This run is contiguous from 2132017469 to 2132017486: eighteen fields, one number each,
     * ending with common_signin_button_text_long.
     */
    public static final int common_google_play_services_enable_button = 2132017469;
    public static final int common_google_play_services_enable_text = 2132017470;
    public static final int common_google_play_services_enable_title = 2132017471;
    public static final int common_google_play_services_install_button = 2132017472;
    public static final int common_google_play_services_install_text = 2132017473;
    public static final int common_google_play_services_install_title = 2132017474;
    public static final int common_google_play_services_notification_channel_name = 2132017475;
    public static final int common_google_play_services_notification_ticker = 2132017476;
    public static final int common_google_play_services_unknown_issue = 2132017477;
    public static final int common_google_play_services_unsupported_text = 2132017478;
    public static final int common_google_play_services_update_button = 2132017479;
    public static final int common_google_play_services_update_text = 2132017480;
    public static final int common_google_play_services_update_title = 2132017481;
    public static final int common_google_play_services_updating_text = 2132017482;
    public static final int common_google_play_services_wear_update_text = 2132017483;
    public static final int common_open_on_phone = 2132017484;
    public static final int common_signin_button_text = 2132017485;
    public static final int common_signin_button_text_long = 2132017486;
    public static final int copy = 2132017499;
    public static final int copy_toast_msg = 2132017500;
    /**
     * An identifier, not a phone number. Formatting or dialing the field would yield the digits
     * 2132017503, not a real contact.
     */
    public static final int customerCareTelNr = 2132017503;
    public static final int default_error_message = 2132017514;
    public static final int default_popup_window_title = 2132017516;
    public static final int direct_inloggen = 2132017522;
    public static final int dpg_media_account = 2132017525;
    public static final int dpg_media_account_be = 2132017526;
    public static final int dpg_media_account_nl = 2132017527;
    public static final int dropdown_menu = 2132017528;
    /**
     * Short generic names such as env, brand, copy, tab and selected share one flat namespace with
     * the prefixed fields. A field name can appear only once in a class, so adding another env or
     * brand fails to compile instead of shadowing this one.
     */
    public static final int env = 2132017530;
    public static final int error_a11y_label = 2132017532;
    public static final int error_icon_content_description = 2132017533;
    public static final int expand_button_title = 2132017601;
    public static final int exposed_dropdown_menu_content_description = 2132017602;
    public static final int fab_transformation_scrim_behavior = 2132017603;
    public static final int fab_transformation_sheet_behavior = 2132017604;
    public static final int facebook_app_id = 2132017605;
    public static final int facebook_client_token = 2132017606;
    public static final int fallback_menu_item_copy_link = 2132017608;
    public static final int fallback_menu_item_open_in_browser = 2132017609;
    public static final int fallback_menu_item_share_link = 2132017610;
    public static final int force_login_button = 2132017625;
    public static final int force_login_desc = 2132017626;
    public static final int games_DESTINATION_BRAND = 2132017632;
    public static final int games_PUSH_CATEGORY_ID = 2132017633;
    public static final int games_TEMPTATION_ZONE_ANDROID = 2132017634;
    public static final int games_TEMPTATION_ZONE_IOS = 2132017635;
    public static final int games_apiPassword = 2132017636;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017667;
    public static final int icon_content_description = 2132017680;
    public static final int in_progress = 2132017682;
    public static final int indeterminate = 2132017683;
    public static final int item_view_role_description = 2132017687;
    public static final int login_skip = 2132017727;
    /**
     * Has no initializer, so this and logingInSuccess are blank finals that the static block must
     * assign exactly once; leaving either unassigned, or assigning it twice, stops the class
     * compiling. They are not constant variables: readers fetch them at run time after ResourceIds
     * is initialized, they can't serve as switch case labels or annotation values, and a change to
     * their numbers reaches callers without recompiling them.
     */
    public static final int logingFailure;
    /**
     * Assigned 2132017729, one above logingFailure's 2132017728. Both still fall between
     * login_skip (2132017727) and the next field (2132017733), so the rising order holds across
     * the static block.
     */
    public static final int logingInSuccess;
    /**
     * Contiguous from 2132017733 to 2132017748: sixteen fields sharing the m3_ prefix, none reused
     * elsewhere.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2132017733;
    public static final int m3_ref_typeface_brand_medium = 2132017734;
    public static final int m3_ref_typeface_brand_regular = 2132017735;
    public static final int m3_ref_typeface_plain_medium = 2132017736;
    public static final int m3_ref_typeface_plain_regular = 2132017737;
    public static final int m3_sys_motion_easing_emphasized = 2132017738;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017739;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017740;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132017741;
    public static final int m3_sys_motion_easing_legacy = 2132017742;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132017743;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132017744;
    public static final int m3_sys_motion_easing_linear = 2132017745;
    public static final int m3_sys_motion_easing_standard = 2132017746;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132017747;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132017748;
    /**
     * Contiguous from 2132017809 to 2132017830: twenty-two material_ fields in one unbroken run.
     */
    public static final int material_clock_display_divider = 2132017809;
    public static final int material_clock_toggle_content_description = 2132017810;
    public static final int material_hour_24h_suffix = 2132017811;
    public static final int material_hour_selection = 2132017812;
    public static final int material_hour_suffix = 2132017813;
    public static final int material_minute_selection = 2132017814;
    public static final int material_minute_suffix = 2132017815;
    public static final int material_motion_easing_accelerated = 2132017816;
    public static final int material_motion_easing_decelerated = 2132017817;
    public static final int material_motion_easing_emphasized = 2132017818;
    public static final int material_motion_easing_linear = 2132017819;
    public static final int material_motion_easing_standard = 2132017820;
    public static final int material_slider_range_end = 2132017821;
    public static final int material_slider_range_start = 2132017822;
    public static final int material_slider_value = 2132017823;
    public static final int material_timepicker_am = 2132017824;
    public static final int material_timepicker_clock_mode_description = 2132017825;
    public static final int material_timepicker_hour = 2132017826;
    public static final int material_timepicker_minute = 2132017827;
    public static final int material_timepicker_pm = 2132017828;
    public static final int material_timepicker_select_time = 2132017829;
    public static final int material_timepicker_text_input_mode_description = 2132017830;
    public static final int mc_brand_ID = 2132017832;
    public static final int melding_sluiten = 2132017851;
    public static final int mobile_api_domain = 2132017853;
    /**
     * Contiguous from 2132017860 to 2132017921, sixty-two mtrl_ fields ending with
     * mtrl_timepicker_confirm. Fields named path or path_data are identifiers like the rest and
     * carry no path data here.
     */
    public static final int mtrl_badge_numberless_content_description = 2132017860;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132017861;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132017862;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132017863;
    public static final int mtrl_checkbox_button_icon_path_name = 2132017864;
    public static final int mtrl_checkbox_button_path_checked = 2132017865;
    public static final int mtrl_checkbox_button_path_group_name = 2132017866;
    public static final int mtrl_checkbox_button_path_name = 2132017867;
    public static final int mtrl_checkbox_button_path_unchecked = 2132017868;
    public static final int mtrl_checkbox_state_description_checked = 2132017869;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132017870;
    public static final int mtrl_checkbox_state_description_unchecked = 2132017871;
    public static final int mtrl_chip_close_icon_content_description = 2132017872;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132017873;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132017874;
    public static final int mtrl_picker_a11y_next_month = 2132017875;
    public static final int mtrl_picker_a11y_prev_month = 2132017876;
    public static final int mtrl_picker_announce_current_range_selection = 2132017877;
    public static final int mtrl_picker_announce_current_selection = 2132017878;
    public static final int mtrl_picker_announce_current_selection_none = 2132017879;
    public static final int mtrl_picker_cancel = 2132017880;
    public static final int mtrl_picker_confirm = 2132017881;
    public static final int mtrl_picker_date_header_selected = 2132017882;
    public static final int mtrl_picker_date_header_title = 2132017883;
    public static final int mtrl_picker_date_header_unselected = 2132017884;
    public static final int mtrl_picker_day_of_week_column_header = 2132017885;
    public static final int mtrl_picker_end_date_description = 2132017886;
    public static final int mtrl_picker_invalid_format = 2132017887;
    public static final int mtrl_picker_invalid_format_example = 2132017888;
    public static final int mtrl_picker_invalid_format_use = 2132017889;
    public static final int mtrl_picker_invalid_range = 2132017890;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132017891;
    public static final int mtrl_picker_navigate_to_year_description = 2132017892;
    public static final int mtrl_picker_out_of_range = 2132017893;
    public static final int mtrl_picker_range_header_only_end_selected = 2132017894;
    public static final int mtrl_picker_range_header_only_start_selected = 2132017895;
    public static final int mtrl_picker_range_header_selected = 2132017896;
    public static final int mtrl_picker_range_header_title = 2132017897;
    public static final int mtrl_picker_range_header_unselected = 2132017898;
    public static final int mtrl_picker_save = 2132017899;
    public static final int mtrl_picker_start_date_description = 2132017900;
    public static final int mtrl_picker_text_input_date_hint = 2132017901;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132017902;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132017903;
    public static final int mtrl_picker_text_input_day_abbr = 2132017904;
    public static final int mtrl_picker_text_input_month_abbr = 2132017905;
    public static final int mtrl_picker_text_input_year_abbr = 2132017906;
    public static final int mtrl_picker_today_description = 2132017907;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132017908;
    public static final int mtrl_picker_toggle_to_day_selection = 2132017909;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132017910;
    public static final int mtrl_picker_toggle_to_year_selection = 2132017911;
    public static final int mtrl_switch_thumb_group_name = 2132017912;
    public static final int mtrl_switch_thumb_path_checked = 2132017913;
    public static final int mtrl_switch_thumb_path_morphing = 2132017914;
    public static final int mtrl_switch_thumb_path_name = 2132017915;
    public static final int mtrl_switch_thumb_path_pressed = 2132017916;
    public static final int mtrl_switch_thumb_path_unchecked = 2132017917;
    public static final int mtrl_switch_track_decoration_path = 2132017918;
    public static final int mtrl_switch_track_path = 2132017919;
    public static final int mtrl_timepicker_cancel = 2132017920;
    public static final int mtrl_timepicker_confirm = 2132017921;
    public static final int navigation_menu = 2132017934;
    public static final int nieuws_alt_domains = 2132017939;
    public static final int nieuws_site_base_url = 2132017940;
    public static final int nieuws_site_domain = 2132017941;
    public static final int nieuws_tvgids_url = 2132017942;
    public static final int nieuws_voetbalcenter_append_webview = 2132017943;
    public static final int nieuws_voetbalcenter_live_url = 2132017944;
    public static final int nieuws_voetbalcenter_url = 2132017945;
    public static final int no_internet_connection = 2132017949;
    public static final int not_selected = 2132017955;
    public static final int not_set = 2132017956;
    public static final int password_toggle_content_description = 2132017995;
    public static final int path_password_eye = 2132017996;
    public static final int path_password_eye_mask_strike_through = 2132017997;
    public static final int path_password_eye_mask_visible = 2132017998;
    public static final int path_password_strike_through = 2132017999;
    /**
     * Thirteen pip_oidc_ fields with consecutive numbers, 2132018004 through 2132018016.
     */
    public static final int pip_oidc_auto_logged_in = 2132018004;
    public static final int pip_oidc_contentprovider_session = 2132018005;
    public static final int pip_oidc_email_chooser = 2132018006;
    public static final int pip_oidc_login_one_click = 2132018007;
    public static final int pip_oidc_not_logged_in = 2132018008;
    public static final int pip_oidc_select_session = 2132018009;
    public static final int pip_oidc_select_session_explanation = 2132018010;
    public static final int pip_oidc_sso_continue = 2132018011;
    public static final int pip_oidc_sso_logout = 2132018012;
    public static final int pip_oidc_sso_logout_explanation = 2132018013;
    public static final int pip_oidc_sso_logout_title = 2132018014;
    public static final int pip_oidc_sso_other_address = 2132018015;
    public static final int pip_oidc_sso_remain_logged_in = 2132018016;
    public static final int podcast_TEMPTATION_ZONE_ID_ANDROID = 2132018024;
    public static final int podcast_TEMPTATION_ZONE_ID_IOS = 2132018025;
    public static final int podcast_apiUrl = 2132018026;
    public static final int podcast_organizationId = 2132018035;
    public static final int preference_copied = 2132018055;
    /**
     * Names that read as colours, including primaryColor, regioPrimaryColor, secondaryColor,
     * tertiaryColor and the video_*Color fields, hold identifiers. 2132018057 is a key, not a
     * colour value.
     */
    public static final int primaryColor = 2132018057;
    public static final int range_end = 2132018072;
    public static final int range_start = 2132018073;
    public static final int regioPrimaryColor = 2132018087;
    public static final int regioSecondaryColor = 2132018088;
    public static final int region_title = 2132018106;
    public static final int sdk_name = 2132018166;
    public static final int search_menu_title = 2132018169;
    public static final int searchbar_scrolling_view_behavior = 2132018173;
    public static final int searchview_clear_text_content_description = 2132018174;
    public static final int searchview_navigation_content_description = 2132018175;
    public static final int secondaryColor = 2132018176;
    public static final int selected = 2132018178;
    public static final int shortBrandTitle = 2132018208;
    public static final int side_sheet_accessibility_pane_title = 2132018214;
    public static final int side_sheet_behavior = 2132018215;
    public static final int sitename = 2132018217;
    public static final int snippetBaseUrl = 2132018219;
    public static final int sso_session_to_pick = 2132018220;
    public static final int status_bar_notification_info_overflow = 2132018225;
    public static final int summary_collapsed_preference_list = 2132018233;
    public static final int switch_role = 2132018235;
    public static final int tab = 2132018236;
    public static final int tcf2_ACCOUNT_ID = 2132018241;
    /**
     * Thirteen consent identifiers run from 2132018242 (BASIC_ADS) to 2132018254
     * (TARGETED_ADVERTISEMENT). Each is distinct, so checking a consent by comparing against the
     * wrong constant fails quietly instead of throwing.
     */
    public static final int tcf2_CONSENT_ID_BASIC_ADS = 2132018242;
    public static final int tcf2_CONSENT_ID_DEV_ADS = 2132018243;
    public static final int tcf2_CONSENT_ID_FUNCTIONAL = 2132018244;
    public static final int tcf2_CONSENT_ID_GAMBLING_ADS = 2132018245;
    public static final int tcf2_CONSENT_ID_MARKETING = 2132018246;
    public static final int tcf2_CONSENT_ID_MEASURE_PERFORMANCE_ADS = 2132018247;
    public static final int tcf2_CONSENT_ID_PERSONAL_AD_PROFILE = 2132018248;
    public static final int tcf2_CONSENT_ID_RECOMMENDATION = 2132018249;
    public static final int tcf2_CONSENT_ID_RESEARCH_MARKET_ADS = 2132018250;
    public static final int tcf2_CONSENT_ID_SELECT_PERSONAL_ADS = 2132018251;
    public static final int tcf2_CONSENT_ID_SOCIAL_MEDIA = 2132018252;
    public static final int tcf2_CONSENT_ID_STORE_ACCESS_DATA_DEVICE = 2132018253;
    public static final int tcf2_CONSENT_ID_TARGETED_ADVERTISEMENT = 2132018254;
    public static final int tcf2_PRIVACY_MANAGER_ID = 2132018255;
    /**
     * The property id and property name each come as an Android/iOS pair with adjacent numbers
     * (2132018256/2132018257 and 2132018258/2132018259). The caller picks a platform by choosing
     * the field.
     */
    public static final int tcf2_PROPERTY_ID_ANDROID = 2132018256;
    public static final int tcf2_PROPERTY_ID_IOS = 2132018257;
    public static final int tcf2_PROPERTY_NAME_ANDROID = 2132018258;
    public static final int tcf2_PROPERTY_NAME_IOS = 2132018259;
    public static final int template_percent = 2132018270;
    public static final int tertiaryColor = 2132018272;
    public static final int to_login_on = 2132018275;
    public static final int toggleActiveColor = 2132018287;
    public static final int tooltip_description = 2132018294;
    public static final int tooltip_label = 2132018295;
    public static final int topics_API_KEY = 2132018299;
    public static final int tts_TEMPTATION_ZONE_ID_ANDROID = 2132018303;
    public static final int tts_TEMPTATION_ZONE_ID_IOS = 2132018304;
    public static final int v7_preference_off = 2132018373;
    public static final int v7_preference_on = 2132018374;
    public static final int video_TEMPTATION_ZONE_ID_ANDROID = 2132018376;
    public static final int video_TEMPTATION_ZONE_ID_IOS = 2132018377;
    /**
     * These credential-named video fields (token, password, user, wall key) are ints from
     * 2132018378 to 2132018383. None holds the credential itself.
     */
    public static final int video_amaliaApiToken = 2132018378;
    public static final int video_apiEndPoint = 2132018379;
    public static final int video_apiPassword = 2132018380;
    public static final int video_apiUser = 2132018381;
    public static final int video_apiUserAgent = 2132018382;
    public static final int video_apiWallKey = 2132018383;
    /**
     * video_authWallEnabled, video_payWallEnabled and video_stickyPlayerEnabled are identifiers,
     * not booleans. Their numbers are nonzero, so testing the field directly always reads as
     * enabled.
     */
    public static final int video_authWallEnabled = 2132018384;
    public static final int video_backgroundColor = 2132018385;
    public static final int video_brandIconColor = 2132018386;
    public static final int video_brandPlayBackgroundColor = 2132018387;
    public static final int video_googleAnalyticsPlatform = 2132018388;
    public static final int video_payWallEnabled = 2132018389;
    public static final int video_playButtonBackgroundColor = 2132018390;
    public static final int video_playButtonColor = 2132018391;
    public static final int video_primaryColor = 2132018392;
    public static final int video_stickyPlayerEnabled = 2132018393;
    public static final int video_title = 2132018396;
    public static final int widget_group_identifier = 2132018420;
    public static final int widget_plist = 2132018421;
    /**
     * Last and largest value in the class, 2132018422. A new field placed after it should take a
     * larger number to keep the rising order that the rest of the list keeps.
     */
    public static final int x_api_key = 2132018422;

    static {
        // Runs once, when ResourceIds is initialized. That happens on first access to a field that
        // is not a constant variable, such as logingFailure; reads of the inlined fields never
        // trigger it. Both assignments must stay here or become initializers, or the blank finals
        // above are left unassigned and the class fails to compile.
        logingFailure = 2132017728;
        logingInSuccess = 2132017729;
    }
}
