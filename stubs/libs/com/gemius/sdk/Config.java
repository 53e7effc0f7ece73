// Stand-in for the Gemius audience SDK (com.gemius.sdk), not served: holds the app info the events carry.
package com.gemius.sdk;

import android.content.Context;
import android.webkit.WebSettings;

public final class Config {

    private static String appName;
    private static String appVersion;

    private Config() {
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    /** The WebView's user agent, which the audience SDK extends with its own tag. */
    public static String getUA4WebView(Context context) {
        return WebSettings.getDefaultUserAgent(context) + " Gemius/" + appName;
    }
}
