/*
 * Logging facade whose methods all have empty bodies, so every call does nothing; LOG_ENABLED is a
 * constant false.
 */
package be.pellatix.android.news.util;

public class LogUtil {

    public static final boolean LOG_ENABLED = false;

    public static void e(String tag, String message) {
    }

    public static void e(String tag, String message, Throwable error) {
    }

    public static void w(String tag, String message) {
    }

    public static void w(String tag, String message, Throwable error) {
    }

    public static void d(String tag, String message) {
    }

    public static void d(String tag, String message, Throwable error) {
    }

}
