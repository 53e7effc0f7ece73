/*
 * Bridges JavaScript to analytics, Crashlytics and remote config. Event and user-property calls
 * forward map data to AnalyticsHelper, crash-report messages go to the Crashlytics log, and remote
 * config values resolve through a promise. JavaScript addresses the module as RNFirebaseModule.
 */
package com.pritefen.firebase

import bo.RemoteConfig
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import km.AnalyticsHelper

class FirebaseModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun logEvent(eventName: String, params: ReadableMap) {
        AnalyticsHelper.logEvent(eventName, params.toHashMap())
    }

    @ReactMethod
    fun setUserProperty(params: ReadableMap) {
        val keyIterator = params.keySetIterator()
        while (keyIterator.hasNextKey()) {
            val key = keyIterator.nextKey()
            // Each key becomes its own user property, and a null string value is sent as an empty
            // string.
            AnalyticsHelper.setUserProperty(key, params.getString(key) ?: "")
        }
    }

    @ReactMethod
    fun logCrashReport(message: String?) {
        // A null message is dropped without logging.
        message?.let {
            FirebaseCrashlytics.getInstance().log(message)
        }
    }

    @ReactMethod
    fun getAllRemoteConfigValues(promise: Promise) {
        promise.resolve(RemoteConfig.getAllValues())
    }

    override fun getName(): String {
        return "RNFirebaseModule"
    }
}
