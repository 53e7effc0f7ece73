/*
 * Serialisable app info that reports a fixed Android platform name and a version whose major,
 * minor, patch and build numbers are parsed from the app's version name.
 */
package mobi.zennotix.android.pellatix.hln.models;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;

public class AppInfo extends Info {

    @SerializedName("version")
    @VisibleForTesting
    final AppVersion version;

    public AppInfo(@Nullable String versionName) {
        version = new AppVersion(versionName);
    }

    @Override
    public String getPlatform() {
        return "mobile-android";
    }

    static class AppVersion extends Version {

        @SerializedName("build")
        @VisibleForTesting
        int build = 0;

        /**
         * Initialize version
         * Assumed versionName is formatted as major.minor.patch.build
         */
        AppVersion(@Nullable String versionName) {
            // A null name skips parsing entirely, so build keeps its default of 0.
            if (versionName != null) {
                String[] parts = versionName.split("\\.");
                major = parseNumberAtIndex(parts, 0);
                minor = parseNumberAtIndex(parts, 1);
                patch = parseNumberAtIndex(parts, 2);
                build = parseNumberAtIndex(parts, 3);
            }
        }
    }
}
