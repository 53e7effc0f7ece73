/*
 * Stores and reads a picture base URL in a named SharedPreferences file, and lets callers register
 * or remove change listeners on that same file. Each method fetches the preferences through
 * getPreferences, so all of them use the same file and mode.
 */
package mobi.zennotix.pellatix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PicturePreferencesHelper {
    private static final String PREFERENCES_NAME = "picturePrefs";

    public static final String PREF_CONFIG_PICTURE_BASE_URL = "prefConfigPicBaseUrl";

    /***
     * If the SDK allows for it, the preferences will be made 'multi-process'
     */
    @SuppressLint("InlinedApi")
    private static SharedPreferences getPreferences(Context context) {
        // Adds the multi-process mode only when SDKUtils reports it available, so other processes
        // can see updates.
        if (SDKUtils.areMultiProcessPreferencesAvailable()) {
            return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        } else {
            return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    public static void savePictureBaseURL(Context context, String value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putString(PREF_CONFIG_PICTURE_BASE_URL, value);
        // commit writes synchronously before returning.
        edit.commit();
    }

    public static String getPictureBaseURL(Context context) {
        // Returns an empty string when no URL has been saved.
        return getPreferences(context).getString(PREF_CONFIG_PICTURE_BASE_URL, "");
    }

    /**
     * Set a listener that will respond to changes in the properties in these preferences.
     */
    public static final void setOnPreferencesChangedListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Only changes made through this same preferences file are reported to the listener.
        getPreferences(context).registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Removes a listener you have set before.
     */
    public static final void removeOnPreferencesChangedListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Pass the same listener instance that was registered, or nothing is removed.
        getPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
    }
}
