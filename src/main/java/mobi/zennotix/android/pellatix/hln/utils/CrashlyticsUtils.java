package mobi.zennotix.android.pellatix.hln.utils;

import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;

/**
 * Utility methods for the crashlytics api.
 * Centralizes the logging mechanism.
 */
public final class CrashlyticsUtils {

    private CrashlyticsUtils() {
        // Private constructor to make sure this util class can't be instantiated.
    }

    /**
     * The throwable is wrapped in an Exception carrying its message so the Exception overload
     * below is used. The throwable must not be null.
     */
    public static void log(String message, Throwable throwable) {
        CrashlyticsUtils.log(message, new Exception(throwable.getMessage(), throwable));
    }

    /**
     * Logs a message with the given priority and tag to Crashlytics.
     *
     * @param priority log priority
     * @param key      log tag
     * @param value    log message
     */
    public static void log(int priority, @NonNull String key, @NonNull String value) {
        Crashlytics.log(priority, key, value);
    }

    /**
     * The message and the exception are passed in two calls, message first.
     */
    public static void log(String message, Exception exception) {
        Crashlytics.log(message);
        Crashlytics.logException(exception);
    }
}
