// Stand-in for tv.melsadex.logging.Logger of the Melsadex vendor SDK (not served here): writes to logcat.
package tv.melsadex.logging;

import android.util.Log;

/**
 * Each method forwards to the same-level Log call; critical uses Log.wtf.
 */
public final class Logger {
    private Logger() {}

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void critical(String tag, String message) {
        Log.wtf(tag, message);
    }
}
