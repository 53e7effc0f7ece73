package mobi.zennotix.pellatix.update.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import mobi.zennotix.pellatix.update.models.VersionInfo;

/**
 * All values live in one private preferences file opened through the application context, so any
 * Context reaches the same store.
 */
public final class PreferencesHelper {

    private static final String PREFERENCES_NAME = "PG_UPDATE_Preferences";

    private static final Gson GSON = new Gson();

    /**
     * Keys for saving/retrieving data
     */
    private static final String KEY_VERSIONINFO = "versionInfo";
    private static final String KEY_LAST_VERSIONINFO_DOWNLOAD = "lastVersionInfoDownload";
    private static final String KEY_LAST_APPLICATION_HASH = "lastApplicationHash";
    private static final String KEY_UPDATE_RECOMMENDED = "updateRecommended";

    private PreferencesHelper() {
        //Utility class, not meant to be instantiated
    }

    private static SharedPreferences getPreferences(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static void removePreference(@NonNull Context context, String key) {
        getPreferences(context).edit().remove(key).commit();
    }

    // region GENERAL METHODS

    private static String getStringValue(@NonNull Context context, String key) {
        return getStringValue(context, key, "");
    }

    private static String getStringValue(@NonNull Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * Stores a String in Preferences
     *
     * @param context Android context object
     * @param key     Key to use
     * @param value   Value to use
     */
    private static void saveStringValue(@NonNull Context context, String key, String value) {
        // commit() writes synchronously on the calling thread, unlike the apply() used for
        // booleans and clearStringValue.
        getPreferences(context).edit().putString(key, value).commit();
    }

    private static void clearStringValue(@NonNull Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Gets a boolean value from preferences
     * defaults to false
     *
     * @param context Instance of application context
     * @param key Key of the boolean
     * @return Value of the boolean or false if not present
     */
    public static boolean getBooleanValue(@NonNull Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * Saves a boolean value from preferences
     *
     * @param context Instance of application context
     * @param key Key of the boolean
     * @param value Value to save
     */
    public static void saveBooleanValue(@NonNull Context context, String key, boolean value) {
        // apply() writes to disk asynchronously; the new value can be read back at once.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    private static int getIntValue(@NonNull Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    private static void saveIntValue(@NonNull Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    // endregion

    private static long getLongValue(@NonNull Context context, String key) {
        // Returns 0 when never saved, which isVersionInfoOutdated reads as a download at epoch
        // time.
        return getPreferences(context).getLong(key, 0);
    }

    private static void saveLongValue(@NonNull Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).commit();
    }



    public static void saveVersionInfo(@NonNull Context context, VersionInfo settings) {
        // Saving the JSON also stamps the download time read by isVersionInfoOutdated; these are
        // two separate commits.
        saveStringValue(context, KEY_VERSIONINFO, GSON.toJson(settings));
        saveLongValue(context, KEY_LAST_VERSIONINFO_DOWNLOAD, System.currentTimeMillis());
    }

    public static VersionInfo getVersionInfo(@NonNull Context context) {
        // A null default tells "never saved" apart from a stored empty string.
        String settingsString = getStringValue(context, KEY_VERSIONINFO, null);

        if (settingsString != null) {
            return GSON.fromJson(settingsString, VersionInfo.class);
        }

        return null;
    }

    /**
     * Check if the versionInfo has become outdated
     *
     * @param context    Instance of the application context
     * @param ttlSeconds The maximal age of the versionInfo in seconds
     * @return True if the versionInfo is older then ttlSeconds, false if not
     */
    public static boolean isVersionInfoOutdated(@NonNull Context context, int ttlSeconds) {
        final long lastDownloaded = getLongValue(context, KEY_LAST_VERSIONINFO_DOWNLOAD);
        // The 1000L keeps the product in long: 3,000,000 s times int 1000 would overflow int. With
        // no download recorded this is always true. E.g. last 1,000,000 ms with ttl 3600 becomes
        // outdated after 4,600,000 ms.
        return System.currentTimeMillis() > lastDownloaded + (ttlSeconds * 1000L);
    }

    // region APPLICATION HASH

    public static void saveLastApplicationHash(@NonNull Context context, int hash) {
        // Storing the hash as a string lets getLastApplicationHash return null when nothing was
        // saved, where getInt would give 0.
        saveStringValue(context, KEY_LAST_APPLICATION_HASH, Integer.toString(hash));
    }

    public static Integer getLastApplicationHash(@NonNull Context context) {
        final String stringHash = getStringValue(context, KEY_LAST_APPLICATION_HASH, null);

        if (stringHash != null) {
            // Only saveLastApplicationHash writes this key, always from an int, so the parse gets
            // a valid number.
            return Integer.valueOf(stringHash);
        } else {
            return null;
        }
    }

    // endregion

    // region RECOMMENDED UPDATE

    public static void saveRecommendedUpdateVersion(@NonNull Context context, String version) {
        saveStringValue(context, KEY_UPDATE_RECOMMENDED, version);
    }

    public static String getRecommendedUpdateVersion(@NonNull Context context) {
        // Returns "" rather than null when nothing was saved.
        return getStringValue(context, KEY_UPDATE_RECOMMENDED);
    }

    // endregion

}
