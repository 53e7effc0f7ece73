/*
 * Persists app settings in one private SharedPreferences file: integer versions for the app,
 * template and resource files, access and refresh token strings, a UserData object stored as JSON,
 * and boolean flags under caller-chosen keys. Each public setter or getter maps a fixed key onto
 * one of the private typed helpers, and those helpers all open the store through
 * getSharedPreferences, so every value shares the same file. Every write goes through an editor
 * followed by commit. Getters fall back to a default when a key is absent: the NONE constants for
 * integers, null for strings and objects, false for booleans.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.content.SharedPreferences;

import be.pellatix.android.news.model.UserData;

import java.util.Map;

/**
 * Utility class that loads the version number of the currently parsed resources
 * file, the version number of the currently parsed template file and the
 * current application version code from <code>SharedPreferences</code>.
 */
public class PreferencesUtil {
	/**
	 * Default returned by both file-version getters when nothing was stored yet.
	 */
	public static final int RESOURCEFILE_VERSION_NONE = -1;
	/**
	 * Default for the stored app version code; UpgradeUtil.isFirstTimeLaunch reads a value equal
	 * to this as a first launch.
	 */
	public static final int APP_VERSIONCODE_NONE = 0;

	/**
	 * This string is both a key and, in getSharedPreferences, the name of the preferences file
	 * itself.
	 */
	private static final String KEY_APP_VERSION_CODE = "versionCode";
	private static final String KEY_TEMPLATE_VERSION = "templateVersion";
	private static final String KEY_RESOURCE_VERSION = "resourceVersion";
	private static final String KEY_ACCESS_TOKEN = "accessToken";
	private static final String KEY_REFRESH_TOKEN = "refreshToken";
	private static final String KEY_USER_DATA = "userData";

	public static void setApplicationVersionCode(final Context context,
			final int versionCode) {
		saveIntegerValue(context, KEY_APP_VERSION_CODE, versionCode);
	}

	public static int getApplicationVersionCode(final Context context) {
		return getIntegerValue(context, KEY_APP_VERSION_CODE,
				APP_VERSIONCODE_NONE);
	}

	public static void setTemplateFileVersion(final Context context,
			final int templateFileVersion) {
		saveIntegerValue(context, KEY_TEMPLATE_VERSION, templateFileVersion);
	}

	public static int getTemplateFileVersion(final Context context) {
		return getIntegerValue(context, KEY_TEMPLATE_VERSION,
				RESOURCEFILE_VERSION_NONE);
	}

	public static void setResourceVersion(final Context context,
			final int resourceFileVersion) {
		saveIntegerValue(context, KEY_RESOURCE_VERSION, resourceFileVersion);
	}

	public static int getResourceVersion(final Context context) {
		return getIntegerValue(context, KEY_RESOURCE_VERSION,
				RESOURCEFILE_VERSION_NONE);
	}

	public static void setAccessToken(final Context context,
			final String accessToken) {
		saveStringValue(context, KEY_ACCESS_TOKEN, accessToken);
	}

	public static String getAccessToken(final Context context) {
		return getStringValue(context, KEY_ACCESS_TOKEN);
	}

	public static void removeAccessToken(final Context context) {
		removeSharedPreference(context, KEY_ACCESS_TOKEN);
	}

	public static void setRefreshToken(final Context context,
			final String refreshToken) {
		saveStringValue(context, KEY_REFRESH_TOKEN, refreshToken);
	}

	public static String getRefreshToken(final Context context) {
		return getStringValue(context, KEY_REFRESH_TOKEN);
	}

	public static void removeRefreshToken(final Context context) {
		removeSharedPreference(context, KEY_REFRESH_TOKEN);
	}

	public static void setUserData(final Context context,
			final UserData userData) {
		// Serializes userData to JSON and stores it as a plain string; removeUserData deletes the
		// key, so getUserData returns null again.
		saveObjectValue(context, KEY_USER_DATA, userData);
	}

	public static UserData getUserData(final Context context) {
		// Returns null when no JSON is stored; the cast holds because the JSON is parsed back with
		// UserData.class.
		return (UserData) getObjectValue(context, KEY_USER_DATA,
				UserData.class);
	}

	public static void removeUserData(final Context context) {
		removeSharedPreference(context, KEY_USER_DATA);
	}

	/**
	 * Accepts any key, unlike the fixed-key setters, and writes into the same file as the versions
	 * and tokens.
	 */
	public static void saveBooleanValue(final Context context,
			final String keyName, final boolean booleanValue) {
		final SharedPreferences prefs = getSharedPreferences(context);

		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(keyName, booleanValue);
		editor.commit();
	}

	public static boolean getBooleanValue(final Context context,
			final String keyName) {
		final SharedPreferences prefs = getSharedPreferences(context);
		// An absent key reads as false.
		return prefs.getBoolean(keyName, false);
	}

	/**
	 * Treats as a channel subscription any key that splits on '#' into exactly three parts, and
	 * returns true at the first such key whose value is true. Example: "a#b#c" gives three parts
	 * and counts, "a#b#" gives two because String.split drops trailing empty parts, and
	 * "versionCode" gives one.
	 */
	public static boolean isSubscribedToAnyChannel(final Context context) {
		boolean isSubscribed = false;

		final SharedPreferences prefs = getSharedPreferences(context);
		final Map<String, ?> prefsMap = prefs.getAll();

		for (final String key : prefsMap.keySet()) {

			final String[] keyParts = key.split("#");

			if (keyParts.length == 3) {
				if (prefs.getBoolean(key, false)) {
					isSubscribed = true;
					break;
				}
			}
		}

		return isSubscribed;
	}

	/**
	 * Every helper goes through here, so all keys live in one MODE_PRIVATE file named after
	 * KEY_APP_VERSION_CODE; renaming that constant would leave all earlier stored values in a file
	 * no longer read.
	 */
	private static SharedPreferences getSharedPreferences(final Context context) {
		return context.getSharedPreferences(KEY_APP_VERSION_CODE,
				Context.MODE_PRIVATE);
	}

	private static void saveIntegerValue(final Context context,
			final String keyName, final int integerValue) {
		final SharedPreferences prefs = getSharedPreferences(context);

		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(keyName, integerValue);
		// commit writes synchronously; its boolean result is not checked.
		editor.commit();
	}

	private static int getIntegerValue(final Context context,
			final String keyName, final int defaultValue) {
		final SharedPreferences prefs = getSharedPreferences(context);
		return prefs.getInt(keyName, defaultValue);
	}

	private static void saveStringValue(final Context context,
			final String keyName, final String stringValue) {
		final SharedPreferences prefs = getSharedPreferences(context);

		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyName, stringValue);
		editor.commit();
	}

	private static String getStringValue(final Context context,
			final String keyName) {
		final SharedPreferences prefs = getSharedPreferences(context);
		// null, not an empty string, signals that no value was stored.
		return prefs.getString(keyName, null);
	}

	private static void saveObjectValue(final Context context,
			final String keyName, final Object objectValue) {
		final String objectAsJson = new JsonUtil<Object>()
				.generateJson(objectValue);
		saveStringValue(context, keyName, objectAsJson);
	}

	private static Object getObjectValue(final Context context,
			final String keyName, @SuppressWarnings("rawtypes") final Class objectClass) {
		final String objectAsJson = getStringValue(context, keyName);
		// Skips parsing when the key is absent, so a missing entry yields null.
		return objectAsJson != null ? new JsonUtil<Object>().parseJson(objectAsJson,
				objectClass) : null;
	}

	private static void removeSharedPreference(final Context context,
			final String keyName) {
		final SharedPreferences prefs = getSharedPreferences(context);

		final SharedPreferences.Editor editor = prefs.edit();
		editor.remove(keyName);
		editor.commit();
	}
}
