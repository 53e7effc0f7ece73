/*
 * Holds the fixed strings for analytics: event categories, slash-separated action labels, screen
 * paths that start with a slash and bare screen names, grouped by name prefix. It also has two
 * helpers. init passes the Context straight on to GtmUtil, and getNavigationItem builds a
 * navigation label from a menu item's text. The class keeps no state, and the private constructor
 * stops anyone from creating an instance.
 */
package mobi.zennotix.android.pellatix.hln.utils;

import android.content.Context;
import android.text.TextUtils;

public final class TrackingUtils {

    /**
     * Category names are plain readable phrases. The action labels further down are lowercase
     * paths instead.
     */
    public static final String CATEGORY_TIMING = "timing info";
    public static final String CATEGORY_SMART_LOCK = "Login Information";

    public static final String CATEGORY_CLICK_NAVIGATION = "UX Clicks - Home & Navigaties";
    public static final String CATEGORY_CLICK_SETTINGS = "UX Clicks - Settings";
    public static final String CATEGORY_CLICK_ARTICLE = "UX Clicks - Article";
    public static final String CATEGORY_CLICK_PUSH = "UX Clicks - Push Notification";
    public static final String CATEGORY_CLICK_DEEPLINK = "UX Clicks - Deeplinking";
    public static final String CATEGORY_CLICK_STATUS = "UX Clicks - Status";
    public static final String CATEGORY_CLICK_ONBOARDING = "UX Clicks - Onboarding";
    public static final String CATEGORY_CLICK_SHARING = "UX Clicks - Sharing";

    /**
     * Action labels for article navigation. The two opened-events use hyphenated words rather than
     * the slash path form used by the swipe labels.
     */
    public static final String ARTICLE_SWIPE_NEXT = "navigatie/swipe-volgende";
    public static final String ARTICLE_SWIPE_PREVIOUS = "navigatie/swipe-vorige";
    public static final String ARTICLE_OPENED = "article-opened";
    public static final String ARTICLE_OPENED_DEEPLINK = "deeplinking-url-opened";

    /**
     * Ends with a slash, so a tab-bar item name can be appended directly to form a full label.
     */
    public static final String NAVIGATION_TABBAR_PREFIX = "navigatie/footer-menu/";

    /**
     * Fixed navigation labels that end in the kind of element clicked, such as icon, picture or
     * button. getNavigationItem builds the matching text variant at run time.
     */
    public static final String NAVIGATION_LOGIN_BUTTON = "navigatie/aanmelden/icon";
    public static final String NAVIGATION_MENU_TOGGLE_ON = "navigatie/menu-toggle-on/icon";
    public static final String NAVIGATION_MENU_TOGGLE_OFF = "navigatie/menu-toggle-off/icon";
    public static final String NAVIGATION_SETTINGS_BUTTON = "navigatie/instellingen/icon";
    public static final String NAVIGATION_FEED_LOGO = "navigatie/feed/logo/picture";
    public static final String NAVIGATION_ARTICLE_LOGO = "navigatie/artikel/logo/picture";
    public static final String NAVIGATION_BACK = "navigatie/back/button";

    public static final String ONBOARDING_TOGGLE_ON = "onboarding/pushberichten/toggle-on";
    public static final String ONBOARDING_TOGGLE_OFF = "onboarding/pushberichten/toggle-off";
    public static final String ONBOARDING_GO_TO_FEED = "onboarding/pushberichten/ontdek-het-nieuws";

    public static final String SETTINGS_TOGGLE_OFF = "instellingen/pushberichten/toggle-off";
    public static final String SETTINGS_TOGGLE_ON = "instellingen/pushberichten/toggle-on";
    public static final String SETTINGS_TERMS_OF_USE = "instellingen/app-informatie/gebruiksvoorwaarden";
    public static final String SETTINGS_PRIVACY = "instellingen/app-informatie/privacybeleid";

    /**
     * Each benchmark prefix ends with a slash so that a value can be concatenated after it.
     */
    public static final String BENCHMARK_LOADING_SCREEN = "benchmark/user/loading-screen/";
    public static final String BENCHMARK_APP_LOADING = "benchmark/app/loading-time/";
    public static final String BENCHMARK_WEB_LOADING = "benchmark/web/loading-time/";

    public static final String FORCED_UPDATE = "status/forced-update/update";
    public static final String OFFLINE_TRY_AGAIN = "status/offline/probeer-opnieuw";
    public static final String ERROR_TRY_AGAIN = "status/error/probeer-opnieuw";

    /**
     * Smart Lock strings use readable phrases rather than paths, which matches the style of
     * CATEGORY_SMART_LOCK.
     */
    public static final String SMART_LOCK_LOGIN = "Android Smartlock";

    public static final String SMART_LOCK_CREDENTIALS_NOT_FOUND = "Credentials Not Found";
    public static final String SMART_LOCK_CREDENTIALS_FOUND = "Credentials Found";
    public static final String SMART_LOCK_LOGIN_SUCCESSFUL = "Login Successful";
    public static final String SMART_LOCK_LOGIN_FAILED = "Login Failed";

    public static final String SHARING_WHATSAPP = "social-sharing/whatsapp/icon";
    public static final String SHARING_FACEBOOK = "social-sharing/facebook/icon";
    public static final String SHARING_TWITTER = "social-sharing/twitter/icon";
    public static final String SHARING_NATIVE = "social-sharing/native/icon";

    /**
     * Screen paths start with a slash. Only SETTINGS_URL also ends with one, so these paths are
     * not interchangeable with the SCREEN_ names below.
     */
    public static final String FORCED_UPDATE_URL = "/status/forced-update";
    public static final String ERROR_URL = "/status/error";
    public static final String OFFLINE_URL = "/status/offline";
    public static final String SETTINGS_URL = "/instellingen/";
    public static final String ONBOARDING_WELCOME_URL = "/onboarding/welkom";
    public static final String ONBOARDING_PUSH_URL = "/onboarding/pushberichten";

    public static final String SCREEN_SETTINGS = "instellingen";
    public static final String SCREEN_FORCED_UPDATE = "forced-update";
    public static final String SCREEN_ERROR = "error";
    public static final String SCREEN_OFFLINE = "offline";
    public static final String SCREEN_ONBOARDING_WELCOME = "onboarding-welkom";
    public static final String SCREEN_ONBOARDING_PUSH = "onboarding-pushberichten";

    private TrackingUtils() {
    }

    /**
     * Initialises Google Tag Manager tracking.
     */
    public static void init(Context context) {
        GtmUtil.init(context);
    }

    /**
     * Null or empty input becomes "", which gives "navigatie//text". Otherwise the text is
     * lowercased with the default locale, so "Sport" gives "navigatie/sport/text". Spaces and
     * slashes in the item are kept as they are.
     */
    public static String getNavigationItem(String item) {
        if (TextUtils.isEmpty(item)) {
            item = "";
        }

        return String.format("navigatie/%s/text", item.toLowerCase());
    }
}
