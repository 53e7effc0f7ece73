/*
 * Gives React Native code the current color scheme through a promise that resolves to a map with a
 * single colorScheme key.
 */
package com.pritefen.theming

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import utils.WritableMaps

/**
 * A module to get the theme color scheme
 *
 */
class ThemingModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun getTheme(promise: Promise) {
        promise.resolve(WritableMaps.fromMap(mapOf("colorScheme" to getColorScheme())))
    }

    private fun getColorScheme(): String {
        return ColorScheme.fromContext(reactContext).rnValue
    }

    /**
     * React Native looks this module up from JavaScript by this name.
     */
    override fun getName() = "ThemingModule"
}
