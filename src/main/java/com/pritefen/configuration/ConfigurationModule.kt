/*
 * Gives JavaScript the app configuration by running the suspending repository fetch to completion
 * and resolving the promise with its result.
 */
package com.pritefen.configuration

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import kotlinx.coroutines.runBlocking
import vn.ConfigRepository

class ConfigurationModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun getAppConfiguration(promise: Promise) {
        // runBlocking holds the thread that invoked this method until fetch returns.
        runBlocking {
            promise.resolve(ConfigRepository.fetch())
        }
    }

    override fun getName() = "ConfigurationModule"
}
