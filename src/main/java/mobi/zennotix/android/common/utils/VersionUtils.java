package mobi.zennotix.android.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * @return the app's versionName, or null when it can't be read
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
