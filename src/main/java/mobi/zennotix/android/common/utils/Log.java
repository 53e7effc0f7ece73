package mobi.zennotix.android.common.utils;

/**
 * android.util.Log wrapper. With safe logging on, debug and warning lines are dropped; errors always go through.
 */
public final class Log {

    private static boolean safeLogging;

    private Log() {
    }

    public static void initSafeLogging(boolean safe) {
        safeLogging = safe;
    }

    public static void d(String tag, String message) {
        if (!safeLogging) android.util.Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        if (!safeLogging) android.util.Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable t) {
        android.util.Log.e(tag, String.valueOf(message), t);
    }
}
