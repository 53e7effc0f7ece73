// Stand-in for Facebook SDK 3.x's com.facebook.Settings (not served; the SDK in the build is 16.x).
package com.facebook;

public final class Settings {

    private static String appVersion;

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
