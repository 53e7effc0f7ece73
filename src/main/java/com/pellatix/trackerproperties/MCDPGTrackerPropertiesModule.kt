/*
 * Bridges React Native calls to TrackerProperties, which stores properties per playerKey or for
 * the whole session and lets JavaScript read and clear them. The typed add methods forward
 * unchanged to addProperty or addSessionProperty, so each value keeps its Boolean, Float, Int or
 * String type. getProperties resolves a promise with the string form of the result. setEventLabel
 * is the only per-player setter that is not an add call.
 */
package com.pellatix.trackerproperties

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import tracking.TrackerProperties

class MCDPGTrackerPropertiesModule(
    private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript looks the module up by this name, which getName returns.
     */
    val MODULE_NAME: String = "RNMCDPGTrackerProperties"

    override fun getName(): String = MODULE_NAME

    // region getProperties
    @ReactMethod
    fun getProperties(
        playerKey: String,
        promise: Promise,
    ) {
        // The promise resolves with toString() of the result, so JavaScript gets a string.
        promise.resolve(TrackerProperties.getProperties(playerKey).toString())
    }
    // endregion

    // region adding Properties
    @ReactMethod
    fun addBooleanProperty(
        playerKey: String,
        key: String,
        value: Boolean,
    ) {
        TrackerProperties.addProperty(playerKey, key, value)
    }

    @ReactMethod
    fun addFloatProperty(
        playerKey: String,
        key: String,
        value: Float,
    ) {
        TrackerProperties.addProperty(playerKey, key, value)
    }

    @ReactMethod
    fun addIntProperty(
        playerKey: String,
        key: String,
        value: Int,
    ) {
        TrackerProperties.addProperty(playerKey, key, value)
    }

    @ReactMethod
    fun setEventLabel(
        playerKey: String,
        label: String,
    ) {
        // The label goes through its own TrackerProperties call, not through addProperty.
        TrackerProperties.setEventLabel(playerKey, label)
    }

    @ReactMethod
    fun addSessionBooleanProperty(
        key: String,
        value: Boolean,
    ) {
        TrackerProperties.addSessionProperty(key, value)
    }

    @ReactMethod
    fun addSessionFloatProperty(
        key: String,
        value: Float,
    ) {
        TrackerProperties.addSessionProperty(key, value)
    }

    @ReactMethod
    fun addSessionIntProperty(
        key: String,
        value: Int,
    ) {
        TrackerProperties.addSessionProperty(key, value)
    }

    @ReactMethod
    fun addSessionStringProperty(
        key: String,
        value: String,
    ) {
        TrackerProperties.addSessionProperty(key, value)
    }

    @ReactMethod
    fun addStringProperty(
        playerKey: String,
        key: String,
        value: String,
    ) {
        TrackerProperties.addProperty(playerKey, key, value)
    }
    // endregion

    // region cleanup
    @ReactMethod
    fun cleanup(playerKey: String) {
        // Clears one playerKey's state; cleanupSession handles session properties.
        TrackerProperties.cleanup(playerKey)
    }

    @ReactMethod
    fun cleanupSession() {
        TrackerProperties.cleanupSession()
    }
    // endregion
}
