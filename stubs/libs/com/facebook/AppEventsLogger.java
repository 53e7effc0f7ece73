// Stand-in for Facebook SDK 3.x's com.facebook.AppEventsLogger (not served): app activation is not reported.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context, String applicationId) {
    }
}
