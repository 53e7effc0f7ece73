package mobi.zennotix.android.pellatix.hln.utils;

/**
 * Utility class tracking the start flow.
 *
 * This is important to separate cold from warm starts.
 *
 * Cold start = the app's process is not in memory, starting the app triggers the creation of the application.
 * Warm start = the app's process is already in memory but is in the background.
 */
public final class AppStartUtils {
    /**
     * True for every new process, since static fields start fresh. It stays true until
     * setColdStart changes it.
     */
    private static boolean coldStart = true;

    private AppStartUtils() {
        // Private constructor to prevent instantiation for a utility class.
    }

    public static boolean isColdStart() {
        return coldStart;
    }

    public static void setColdStart(boolean coldStart) {
        AppStartUtils.coldStart = coldStart;
    }
}
