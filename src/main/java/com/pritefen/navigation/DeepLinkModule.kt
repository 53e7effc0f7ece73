/*
 * Lets React Native JavaScript hand a URL to native deep-link routing, registered under the name
 * "DeeplinkModule".
 */
package com.pritefen.navigation

import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pritefen.NavHostActivity
import helpers.DeepLinkRouter

class DeepLinkModule(
    val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    @ReactMethod
    fun handleDeeplink(url: String) {
        val parsedUri = Uri.parse(url.trim().toString())
        val currentActivity = reactContext.currentActivity
        // Only a NavHostActivity is routed to; the cast below also requires it to implement
        // DeepLinkRouter, or it throws ClassCastException.
        if (currentActivity != null && currentActivity is NavHostActivity) {
            // React methods are called off the main thread, so routing is posted to the activity's
            // UI thread.
            currentActivity.runOnUiThread {
                (currentActivity as DeepLinkRouter).route(parsedUri)
            }
        }
    }

    override fun getName(): String {
        return "DeeplinkModule"
    }
}
