/*
 * Bridges React Native JavaScript to PlayerKeyParams, which holds properties per playerKey and
 * session-wide properties. Separate typed add methods let JavaScript pass booleans, floats, ints,
 * strings or maps. Each forwards unchanged to addProperty or addSessionProperty, except maps,
 * which are converted with toHashMap first. The read methods resolve a promise with the string
 * form of the stored properties. The cleanup methods clear per-player or session state.
 */
package com.pellatix.trackerproperties

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import tracking.PlayerKeyParams

/**
 * This module adds properties to the native tracker.
 */
class MCDPGAdTagPropertiesModule(
    private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    /**
     * getName returns this value, so JavaScript finds the module as
     * NativeModules.RNMCDPGAdTagProperties.
     */
    val MODULE_NAME: String = "RNMCDPGAdTagProperties"

    override fun getName(): String = MODULE_NAME

    // region get(Session)Properties
    @ReactMethod
    fun getProperties(
        playerKey: String,
        promise: Promise,
    ) {
        // The promise resolves with toString() of the result, so JavaScript receives a string, not
        // an object.
        promise.resolve(PlayerKeyParams.getProperties(playerKey).toString())
    }

    @ReactMethod
    fun getSessionProperties(promise: Promise) {
        promise.resolve(PlayerKeyParams.getSessionProperties().toString())
    }
    // endregion

    // region adding Properties
    @ReactMethod
    fun addBooleanProperty(
        playerKey: String,
        key: String,
        value: Boolean,
    ) {
        PlayerKeyParams.addProperty(playerKey, key, value)
    }

    @ReactMethod
    fun addFloatProperty(
        playerKey: String,
        key: String,
        value: Float,
    ) {
        PlayerKeyParams.addProperty(playerKey, key, value)
    }

    @ReactMethod
    fun addIntProperty(
        playerKey: String,
        key: String,
        value: Int,
    ) {
        PlayerKeyParams.addProperty(playerKey, key, value)
    }

    @ReactMethod
    fun addObjectProperty(
        playerKey: String,
        key: String,
        value: ReadableMap,
    ) {
        // The bridge ReadableMap becomes a plain HashMap before PlayerKeyParams stores it.
        PlayerKeyParams.addProperty(playerKey, key, value.toHashMap())
    }

    @ReactMethod
    fun addSessionBooleanProperty(
        key: String,
        value: Boolean,
    ) {
        PlayerKeyParams.addSessionProperty(key, value)
    }

    @ReactMethod
    fun addSessionFloatProperty(
        key: String,
        value: Float,
    ) {
        PlayerKeyParams.addSessionProperty(key, value)
    }

    @ReactMethod
    fun addSessionIntProperty(
        key: String,
        value: Int,
    ) {
        PlayerKeyParams.addSessionProperty(key, value)
    }

    @ReactMethod
    fun addSessionObjectProperty(
        key: String,
        value: ReadableMap,
    ) {
        // Session maps go through addSessionObjectProperty, a different call from the other
        // session adders.
        PlayerKeyParams.addSessionObjectProperty(key, value.toHashMap())
    }

    @ReactMethod
    fun addSessionStringProperty(
        key: String,
        value: String,
    ) {
        PlayerKeyParams.addSessionProperty(key, value)
    }

    @ReactMethod
    fun addStringProperty(
        playerKey: String,
        key: String,
        value: String,
    ) {
        PlayerKeyParams.addProperty(playerKey, key, value)
    }
    // endregion

    // region cleanup
    @ReactMethod
    fun cleanup(playerKey: String) {
        // Session-level state has its own method, cleanupSession.
        PlayerKeyParams.cleanup(playerKey)
    }

    @ReactMethod
    fun cleanupSession() {
        PlayerKeyParams.cleanupSession()
    }
    // endregion
}
