// Stand-in for Google Analytics v3's Tracker (not served): hits go to logcat.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAppName(String appName) {
    }

    public void setAppVersion(String appVersion) {
    }

    public void setCustomDimension(int index, String value) {
    }

    public void sendView(String screen) {
        Log.d("GA", trackingId + " view " + screen);
    }

    /**
     * The value is dropped here, while Analytics sends it with the event.
     */
    public void sendEvent(String category, String action, String label, Long value) {
        Log.d("GA", trackingId + " event " + category + "/" + action + "/" + label);
    }
}
