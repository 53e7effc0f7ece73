// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), not served: logs to logcat instead of reporting.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    /** Crashlytics 1.x start; this stand-in has nothing to start. */
    public static void start(Context context) {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void log(String msg) {
        Log.i("Crashlytics", msg);
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
