/*
 * Measures elapsed wall-clock milliseconds and returns them as decimal strings. Until startApp has
 * run, startTime is 0, so the app-start variant returns the full epoch time in milliseconds.
 */
package mobi.zennotix.android.pellatix.hln.utils;

public final class TimingUtil {

    private static long startTime;

    private TimingUtil() {
        // don't instantiate
    }

    public static void startApp() {
        startTime = System.currentTimeMillis();
    }

    public static String getMillisSinceStartAppString() {
        return getMillisSinceString(startTime);
    }

    public static String getMillisSinceString(long startMillis) {
        return Long.toString(System.currentTimeMillis() - startMillis);
    }
}
