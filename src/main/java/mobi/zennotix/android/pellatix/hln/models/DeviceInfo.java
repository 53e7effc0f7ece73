/*
 * Gives the web bridge the device platform and the Android version, split into three numbers that
 * default to zero.
 */
package mobi.zennotix.android.pellatix.hln.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo extends Info {

    @SerializedName("version")
    final Version version = new Version();

    /**
     * @param osVersion the Android release, major.minor.patch
     */
    public DeviceInfo(@Nullable String osVersion) {
        // With null, all three numbers stay 0.
        if (osVersion != null) {
            // For example, 8.1.0 gives 8, 1, 0; 9 gives 9, 0, 0; and 7.1.1-beta gives 7, 1, 1.
            String[] parts = osVersion.split("\\.");
            version.major = Version.parseNumberAtIndex(parts, 0);
            version.minor = Version.parseNumberAtIndex(parts, 1);
            version.patch = Version.parseNumberAtIndex(parts, 2);
        }
    }

    /**
     * Info's platform field takes this value when it is built.
     */
    @Override
    public String getPlatform() {
        return "android";
    }
}
