/*
 * Exposes device information to React Native JavaScript as "InfoModule". A blocking method tells
 * whether the current activity's resources mark the device as a tablet. The module constants carry
 * zero safe-area insets and a fixed app version string.
 */
package com.pritefen.info

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import nl.garnolin.mcdpg.amalia.ui.R

class InfoModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    internal var reactContext: ReactApplicationContext

    init {
        this.reactContext = reactContext
    }

    //region Overrides
    override fun getName(): String {
        return "InfoModule"
    }

    //endregion
    //region Blocking methods
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isTablet(): Boolean {
        // With no current activity, the null-safe chain falls through to false.
        return reactContext.currentActivity?.resources?.getBoolean(R.bool.is_tablet) ?: false
    }

    //endregion
    override fun getConstants(): MutableMap<String, Any> {
        val constants: MutableMap<String, Any> = HashMap()
        val safeAreaInsets = HashMap<String, Int>()
        safeAreaInsets["top"] = 0
        safeAreaInsets["bottom"] = 0
        // The insets are nested as a map, so JavaScript sees one object with top and bottom
        // fields.
        constants["safeAreaInsets"] = safeAreaInsets
        constants["appVersion"] = "8.40.3"
        return constants
    }
}
