package mobi.zennotix.android.pellatix.hln.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.android.common.utils.ListUtils;
import mobi.zennotix.android.pellatix.hln.models.settings.NotificationState;

/**
 * Helper class that consists of utilities for searching and manipulating legacy push notification preferences.
 */
public final class LegacyPushPreferencesHelper {

    /**
     * The migration flag, the local push setting and the subscription keys all live in this one
     * preferences file.
     */
    private static final String LEGACY_PREFERENCES_NAME = "versionCode";
    private static final String KEY_IS_MIGRATED = "preferencesMigrated";

    private static final String KEY_PUSH_LOCAL_ENABLED = "pushLocalEnabled";

    private static final String BRAND = "hln";
    // Id of the legacy news notification subscription.
    private static final String ID_NEWS_HLN = "921";

    private static final String BRAND_HLN = "hln";

    //#region Singleton pattern

    private static LegacyPushPreferencesHelper instance;

    /**
     * Created on first use. The instance holds no state and reads SharedPreferences on every call.
     */
    public static LegacyPushPreferencesHelper getInstance() {

        if (instance == null) {
            instance = new LegacyPushPreferencesHelper();
        }

        return instance;
    }

    //#endregion Singleton pattern

    //#region Basic push notification

    /**
     * Verify the use of the new Notification model and the legacy push notification system.
     * We use this method to determine whether to upload legacy notification data or not:
     *      - if the legacy data exists, the data is uploaded.
     *      - if the legacy data does not exist, we assume the new library is being used.
     * Might be useful when the data has yet to be migrated. (first app start).
     *
     * @return whether the user is subscribed to news notifications that were managed with the old system.
     */
    public boolean isSubscribedToLegacyNewsPushNotification(@NonNull Context context) {
        boolean isSubscribed = false;

        // Despite @NonNull, a null context is reported and treated as not subscribed.
        if (context == null) {
            Crashlytics.logException(new IllegalStateException(LegacyPushPreferencesHelper.class.getSimpleName() + "#isSubscribedToLegacyNewsPushNotification: Context was null."));
            return isSubscribed;
        }

        // Gives the key "hln#921".
        String key = constructPreferenceKey(ID_NEWS_HLN);
        SharedPreferences sharedPreferences = context.getSharedPreferences(LEGACY_PREFERENCES_NAME, Context.MODE_PRIVATE);
        isSubscribed = sharedPreferences.getBoolean(key, false);

        return isSubscribed;
    }

    /**
     * Search the SharedPreferences for push notifications preferences within a given list of {@link NotificationState}.
     *
     * @param context used for retrieving SharedPreferences.
     * @param states  containing NotificationState that are to be retrieved from the legacy SharedPreferences.
     * @return List of NotificationState with their state attribute set appropriately from the SharedPreferences.
     */
    public List<NotificationState> mergeWithLegacyPushNotificationStates(@NonNull Context context, @NonNull List<NotificationState> states) {

        // An empty states list returns a new empty list rather than the argument.
        if (ListUtils.isEmpty(states)) {
            return new ArrayList<>();
        }

        if (context == null) {
            Crashlytics.logException(new IllegalStateException(LegacyPushPreferencesHelper.class.getSimpleName() + "#mergeWithLegacyPushNotificationStates: Context was null."));
            return states;
        }

        // After migration the legacy values have been cleared, so states are returned unchanged
        // instead of being reset to false.
        boolean isLegacyMigrated = areLegacyPreferencesMigrated(context);
        if (isLegacyMigrated) {
            return states;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(LEGACY_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // Updates the given NotificationState objects in place. Channels with no legacy entry end
        // up false.
        for (NotificationState state : states) {
            String brandKey = state.getNotificationChannel().getId();
            String key = constructPreferenceKey(brandKey);

            state.setState(sharedPreferences.getBoolean(key, false));
        }

        return states;
    }

    /**
     * Obtain the value of the legacy PushLocal SharedPreference option.
     *
     * @return the PushLocal setting as used by the legacy push notification system.
     */
    public boolean getLegacyPushLocalPreference(@NonNull Context context) {
        boolean isSubscribed = false;

        if (context == null) {
            Crashlytics.logException(new IllegalStateException(LegacyPushPreferencesHelper.class.getSimpleName() + "#getLegacyPushLocalPreference: Context was null."));
            return isSubscribed;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(LEGACY_PREFERENCES_NAME, Context.MODE_PRIVATE);
        isSubscribed = sharedPreferences.getBoolean(KEY_PUSH_LOCAL_ENABLED, false);

        return isSubscribed;
    }

    /**
     * False when the context is null or the flag was never written.
     */
    public boolean areLegacyPreferencesMigrated(@NonNull Context context) {
        boolean migrated = false;

        if (context == null) {
            Crashlytics.logException(new IllegalStateException(LegacyPushPreferencesHelper.class.getSimpleName() + "#areLegacyPreferencesMigrated: Context was null."));
            return migrated;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(LEGACY_PREFERENCES_NAME, Context.MODE_PRIVATE);
        migrated = sharedPreferences.getBoolean(KEY_IS_MIGRATED, false);

        return migrated;
    }

    /**
     * After the data has been transferred to the new system, we clean up the SharedPreferences and
     * mark the preferences as migrated. By doing this, our app won't have to check the existence of
     * preferences that were managed by the legacy push notification system.
     */
    public void markLegacyPreferencesAsMigrated(@NonNull Context context) {

        if (context == null) {
            Crashlytics.logException(new IllegalStateException(LegacyPushPreferencesHelper.class.getSimpleName() + "#markLegacyPreferencesAsMigrated: Context was null."));
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(LEGACY_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Clearing runs before the flag is written, because clearing afterwards would also remove
        // the flag.
        clearLegacyPreferences(sharedPreferences);

        sharedPreferences.edit().putBoolean(KEY_IS_MIGRATED, true).apply();
    }

    /**
     * Removes all values from the legacy preferences.
     *
     * @param sharedPreferences the legacy preferences to clear.
     * @see #markLegacyPreferencesAsMigrated(Context)
     */
    private void clearLegacyPreferences(@NonNull SharedPreferences sharedPreferences) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
        }
    }

    //#endregion Basic push notification

    //#region Utility

    /**
     * Legacy preferences for push notifications used the following key format:
     *      "hln#921" for news notifications of which ID was 921.
     * Changing the keys of the SharedPreferences will cause the update to lose all previously set preferences.
     */
    private String constructPreferenceKey(String brandKey) {
        return BRAND_HLN + "#" + brandKey;
    }

    //#endregion Utility
}
