/*
 * Passes a JavaScript event map to SnowplowTracker after converting it to an Android Bundle.
 */
package com.pellatix.trackerproperties

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import tracking.SnowplowTracker

class MCDPGSnowplowTrackerModule(
    reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    @ReactMethod
    fun track(map: ReadableMap) {
        // When toBundle returns null, the let block is skipped and no event is tracked.
        Arguments.toBundle(map)?.let {
            SnowplowTracker.trackEvent(it)
        }
    }

    override fun getName(): String = "RNMCDPGSnowplowTrackerModule"
}
