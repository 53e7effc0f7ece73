/*
 * Static access to one private SharedPreferences file holding app state. This covers server config
 * (base, logo, short and search URLs, menu items, version, internal links, advertisements), the
 * GCM token and subscribed push channels, and flags for first run, privacy wall, login, beacon
 * notifications and the location permission prompt. Structured values are stored as JSON strings
 * through JsonUtils and parsed again on each read. saveConfig writes the config in one batch and
 * then updates the default menu item along with its "changed" flag. getDefaultMenuItem and
 * getHomeUrl fall back to resource strings and the base URI when nothing usable is stored.
 */
package mobi.zennotix.android.pellatix.hln.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.article.KruxData;
import mobi.zennotix.android.pellatix.hln.models.settings.NotificationState;
import mobi.zennotix.pellatix.update.models.Version;

/**
 * Used to interact with the SharedPreferences
 */
public final class PreferencesHelper {

    /**
     * Name of the preferences file. Renaming it leaves every stored value behind in the old file.
     */
    private static final String PREFERENCES_NAME = "hlnPreferences";
    public static final String KEY_MENU_ITEMS = "menuItems";
    private static final String KEY_VERSION = "version";
    private static final String KEY_ADVERTISEMENTS = "interstitialAd";
    private static final String KEY_GCM_TOKEN = "gcmToken";
    /**
     * The stored boolean means "refresh still needed". It defaults to true when absent, and
     * setGcmTokenRefreshed writes false.
     */
    private static final String KEY_GCM_TOKEN_REFRESH_NEEDED = "gcmTokenRefreshed";
    private static final String KEY_LOGO_URL = "logoUrl";
    private static final String KEY_FIRST_RUN = "firstRun";
    private static final String KEY_ACCEPTED_PRIVACYWALL = "acceptedPrivacyWall";
    private static final String KEY_BASE_URI = "baseUri";
    private static final String KEY_SEARCH_URL = "searchUrl";
    private static final String KEY_SHORT_URL = "shortUrl";
    private static final String KEY_DEFAULT_MENU_ITEM = "defaultMenuItem";
    private static final String KEY_DEFAULT_MENU_ITEM_CHANGED = "defaultMenuItemChanged";
    private static final String KEY_SUBSCRIBED_CHANNELS = "subscribedChannels";
    private static final String KEY_PUSH_BEACON_ENABLED = "pushLocalEnabled";
    private static final String KEY_INTERNAL_LINKS = "internalLinks";
    private static final String KEY_ASKED_LOCATION_PERMISSION = "askedLocationPermissionBefore";
    private static final String KEY_KRUX_DATA = "kruxData";

    private static final String QUERY_PARAM_SEARCH = "/zoeken?query={query}";
    private static final String QUERY_PARAM_REDIRECT = "?redirectUri=";
    private static final String LOGIN_URL_SUFFIX = "/inloggen";
    private static final String LOGOUT_URL_SUFFIX = "/uitloggen";

    /**
     * Public so that code outside this class can match it, for example against the key reported to
     * a listener added with registerListener.
     */
    public static final String KEY_USER_STATE = "userState";
    /**
     * Flag to know if the user forced the logout option.
     */
    public static final String KEY_USER_FORCED_LOGOUT = "userForceLogout";

    private PreferencesHelper() {
        // don't instantiate
    }

    /**
     * Every accessor goes through here. Context.getSharedPreferences returns the same instance for
     * a given name within a process, so reads see earlier apply() writes at once.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static String getStringValue(Context context, String key) {
        // Missing string keys read as the empty string. Several callers rely on this:
        // hideSearchField tests for emptiness and getInternalLinks skips parsing.
        return getStringValue(context, key, "");
    }

    private static String getStringValue(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void registerListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferences(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private static void saveStringValue(Context context, String key, String value) {
        // apply() updates the in-memory values straight away and writes to disk in the background,
        // so a later read in the same process sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static boolean getBooleanValue(Context context, String key) {
        // Missing boolean keys read as false unless a caller passes another default.
        return getPreferences(context).getBoolean(key, false);
    }

    private static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    private static void saveBooleanValue(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    private static int getIntValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    private static void saveIntValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean isBeaconNotificationEnabled(Context context) {
        return getBooleanValue(context, KEY_PUSH_BEACON_ENABLED);
    }

    public static void saveBeaconNotificationEnabled(Context context, boolean enabled) {
        saveBooleanValue(context, KEY_PUSH_BEACON_ENABLED, enabled);
    }

    static boolean askedLocationPermissionBefore(Context context) {
        return getBooleanValue(context, KEY_ASKED_LOCATION_PERMISSION);
    }

    static void setAskedLocationPermissionBefore(Context context, boolean asked) {
        saveBooleanValue(context, KEY_ASKED_LOCATION_PERMISSION, asked);
    }

    public static boolean isFirstRun(Context context) {
        // Defaults to true until saveFirstRun stores false. resetFirstRun sets it back to true.
        return getBooleanValue(context, KEY_FIRST_RUN, true);
    }

    public static void saveFirstRun(Context context) {
        saveBooleanValue(context, KEY_FIRST_RUN, false);
    }

    public static void resetFirstRun(Context context) {
        saveBooleanValue(context, KEY_FIRST_RUN, true);
    }

    public static boolean hasAcceptedPrivacyWall(Context context) {
        return getBooleanValue(context, KEY_ACCEPTED_PRIVACYWALL, false);
    }

    public static void saveAcceptedPrivacyWall(Context context) {
        saveBooleanValue(context, KEY_ACCEPTED_PRIVACYWALL, true);
    }

    public static boolean gcmTokenRefreshNeeded(Context context) {
        // True until a non-empty token is saved through saveGcmToken, so a fresh install counts as
        // needing a token.
        return getBooleanValue(context, KEY_GCM_TOKEN_REFRESH_NEEDED, true);
    }

    public static void setGcmTokenRefreshed(Context context) {
        saveBooleanValue(context, KEY_GCM_TOKEN_REFRESH_NEEDED, false);
    }

    public static void saveConfig(Context context, Config config) {
        // A null config is ignored and all stored values stay as they were.
        if (config != null) {
            // The eight config strings go into one editor, so they are applied together. Lists and
            // nested objects are stored as JSON text.
            getPreferences(context)
                    .edit()
                    .putString(KEY_BASE_URI, config.getBaseUrl())
                    .putString(KEY_LOGO_URL, config.getLogoUrl())
                    .putString(KEY_SHORT_URL, config.getShortUrl())
                    .putString(KEY_SEARCH_URL, config.getSearchUrl())
                    .putString(KEY_MENU_ITEMS, JsonUtils.toJson(config.getMenuItems()))
                    .putString(KEY_VERSION, JsonUtils.toJson(config.getVersion()))
                    .putString(KEY_INTERNAL_LINKS, JsonUtils.toJson(config.getInternalLinks()))
                    .putString(KEY_ADVERTISEMENTS, JsonUtils.toJson(config.getAdvertisements()))
                    .apply();
            // Runs after the batch above has been applied in memory. If getDefaultMenuItem has to
            // fall back, it therefore already sees the new base URI.
            saveDefaultMenuItem(context, JsonUtils.toJson(config.getDefaultItem()));
        }
    }

    private static void saveDefaultMenuItem(Context context, String defaultMenuItem) {
        // Never null, because getDefaultMenuItem builds a fallback item, so isEqualTo always has a
        // receiver here.
        Config.MenuItem savedMenuItem = getDefaultMenuItem(context);
        Config.MenuItem newMenuItem = JsonUtils.objectFromJson(defaultMenuItem, Config.MenuItem.class);
        // When the items match, the stored JSON is kept and the flag is set to false. When they
        // differ, the new JSON is stored and the flag is set to true. The flag therefore only
        // reflects the most recent saveConfig.
        if (savedMenuItem.isEqualTo(newMenuItem)) {
            saveDefaultMenuItemChanged(context, false);
        } else {
            saveStringValue(context, KEY_DEFAULT_MENU_ITEM, defaultMenuItem);
            saveDefaultMenuItemChanged(context, true);
        }
    }

    private static void saveDefaultMenuItemChanged(Context context, boolean value) {
        saveBooleanValue(context, KEY_DEFAULT_MENU_ITEM_CHANGED, value);
    }

    public static boolean isDefaultMenuItemChanged(Context context) {
        // Reads as true before any config has been saved.
        return getBooleanValue(context, KEY_DEFAULT_MENU_ITEM_CHANGED, true);
    }

    public static Config.MenuItem getDefaultMenuItem(Context context) {
        String json = getStringValue(context, KEY_DEFAULT_MENU_ITEM);
        Config.MenuItem defaultMenuItem = JsonUtils.objectFromJson(json, Config.MenuItem.class);
        // Null when JsonUtils cannot turn the stored string into an item, including the empty
        // default for a key that was never written.
        if (defaultMenuItem == null) {
            // fall back to the resource strings
            String title = context.getResources().getString(R.string.default_feed);
            String url = getBaseUri(context);
            String key = context.getResources().getString(R.string.default_feed_key);
            // The fallback title and key come from resources and the URL is the current base URI,
            // so this method never returns null.
            defaultMenuItem = new Config.MenuItem(title, url, true, key);
        }
        return defaultMenuItem;
    }

    public static String getBaseUri(Context context) {
        // Used when no config has stored a base URI yet. It also serves as the home URL of the
        // fallback menu item.
        return getStringValue(context, KEY_BASE_URI, "https://m.newssite.example");
    }

    public static String getSearchUrl(Context context, String searchQuery) {
        return getStringValue(context, KEY_SEARCH_URL).replace("{query}", searchQuery);
    }

    public static boolean hideSearchField(Context context) {
        // The search field is hidden exactly when no search URL template is stored.
        return TextUtils.isEmpty(getStringValue(context, KEY_SEARCH_URL));
    }

    public static String getArticleUrl(Context context, String articleId) {
        // Same substitution as getSearchUrl, using the {id} placeholder in the stored short-URL
        // template.
        return getStringValue(context, KEY_SHORT_URL).replace("{id}", articleId);
    }

    public static boolean containsMenuItems(@NonNull Context context) {
        // Tests only whether the key exists, not what it holds. It becomes true after the first
        // saveConfig with a non-null config.
        return getPreferences(context).contains(KEY_MENU_ITEMS);
    }

    public static Config.MenuItem[] getMenuItems(Context context) {
        List<Config.MenuItem> menuItemList = JsonUtils.fromJson(getStringValue(context, KEY_MENU_ITEMS), Config.MenuItem.class);
        // An empty parsed list becomes a zero-length array.
        if (menuItemList.isEmpty()) {
            return new Config.MenuItem[0];
        }
        return menuItemList.toArray(new Config.MenuItem[0]);
    }

    public static List<Config.MenuItem> getFooterMenuItems(Context context) {

        // Footer items are the menu items flagged isTabItem, kept in their stored order.
        List<Config.MenuItem> menuItemList = Arrays.asList(getMenuItems(context));
        List<Config.MenuItem> footerMenuItemList = new ArrayList<>();

        for (Config.MenuItem item : menuItemList) {
            if (item.isTabItem()) {
                footerMenuItemList.add(item);
            }
        }
        return footerMenuItemList;
    }

    public static Version getVersion(Context context) {
        return JsonUtils.objectFromJson(getStringValue(context, KEY_VERSION), Version.class);
    }

    public static String getLoginUrl(Context context) {
        String url = "";
        // A null context yields an empty string rather than an exception.
        if (context != null) {
            url = getBaseUri(context) + LOGIN_URL_SUFFIX;
        }
        return url;
    }

    public static String getLogoutUrl(Context context, String url) {

        String logoutUrl = "";
        if (context != null) {
            logoutUrl = getBaseUri(context) + LOGOUT_URL_SUFFIX + QUERY_PARAM_REDIRECT + url;
        }
        return logoutUrl;
    }

    public static String getDomain(Context context) {
        // The domain is the base URI, or its default, after UriUtils.trimHttp.
        return UriUtils.trimHttp(getBaseUri(context));
    }

    public static String getGcmToken(Context context) {
        return getStringValue(context, KEY_GCM_TOKEN);
    }

    public static void saveGcmToken(Context context, String token) {
        saveStringValue(context, KEY_GCM_TOKEN, token);
        // An empty token is still stored, but it leaves the refresh-needed flag as it was. Only a
        // non-empty token marks the refresh as done.
        if (!TextUtils.isEmpty(token)) {
            setGcmTokenRefreshed(context);
        }
    }

    public static void clearGcmToken(Context context) {
        // Stores an empty token and, per saveGcmToken, leaves the refresh-needed flag unchanged.
        saveGcmToken(context, "");
    }

    public static List<NotificationState> getSubscribedPushNotificationChannels(Context context) {
        // Channel states are stored as a JSON list written by
        // saveSubscribedPushNotificationChannels.
        return JsonUtils.fromJson(getStringValue(context, KEY_SUBSCRIBED_CHANNELS), NotificationState.class);
    }

    public static void saveSubscribedPushNotificationChannels(Context context, List<NotificationState> pushNotificationStates) {
        saveStringValue(context, KEY_SUBSCRIBED_CHANNELS, JsonUtils.toJson(pushNotificationStates));
    }

    public static String getHomeUrl(Context context) {
        // Resolves through getDefaultMenuItem, so it falls back to the base URI when no default
        // item is stored.
        return getDefaultMenuItem(context).getUrl();
    }

    public static void setUserLoggedIn(Context context, boolean userLoggedState) {
        saveBooleanValue(context, KEY_USER_STATE, userLoggedState);
    }

    public static boolean isUserLoggedIn(Context context) {
        return getBooleanValue(context, KEY_USER_STATE, false);
    }

    public static List<String> getInternalLinks(Context context) {
        String internalLinks = getStringValue(context, KEY_INTERNAL_LINKS);

        List<String> linkList;
        // Missing or empty JSON gives a new empty list without calling the parser.
        if (TextUtils.isEmpty(internalLinks)) {
            linkList = new ArrayList<>();
        } else {
            linkList = JsonUtils.fromJson(internalLinks, String.class);
        }

        return linkList;
    }

    public static Config.Advertisements getAdvertisements(Context context) {
        return JsonUtils.objectFromJson(getStringValue(context, KEY_ADVERTISEMENTS), Config.Advertisements.class);
    }

    public static KruxData getKruxData(@NonNull Context context) {
        return JsonUtils.objectFromJson(getStringValue(context, KEY_KRUX_DATA), KruxData.class);
    }

    public static void saveKruxData(@NonNull Context context, @NonNull KruxData kruxData) {
        // Overwrites any earlier KruxData with the JSON form of this one.
        getPreferences(context)
                .edit()
                .putString(KEY_KRUX_DATA, JsonUtils.toJson(kruxData))
                .apply();
    }
}
