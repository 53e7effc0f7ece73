/*
 * Reports whether the installed application is built as debuggable, by reading its own
 * ApplicationInfo flags.
 */
package mobi.zennotix.pellatix.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PellatixUtils {

    /**
     * @return true if build config of app is debuggable
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            // The flags are masked with FLAG_DEBUGGABLE; any nonzero result means debuggable.
            debuggable = 0 != (appInfo.flags = appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
        } catch (PackageManager.NameNotFoundException e) {
            /* debuggable variable will remain false */
        }

        // Stays false when the package lookup throws.
        return debuggable;
    }
}
