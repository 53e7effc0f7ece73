// Stand-in for tv.melsadex.logger.Logger of the Melsadex vendor SDK (not served here): writes to logcat.
package tv.melsadex.logger;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
