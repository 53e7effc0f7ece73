/*
 * Exposes two promise-based methods to JavaScript, each resolving with a native map built from a
 * provider's current data: client targeting values or user ids.
 */
package com.pritefen.advertising

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import identity.UserIdProvider

import targeting.ClientTargetingProvider

class AdvertisementModule(val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript finds the module by this name.
     */
    override fun getName() = "AdvertisementModule"

    @ReactMethod
    fun getClientTargeting(promise: Promise) =
      promise.resolve(Arguments.makeNativeMap(ClientTargetingProvider.getTargeting()))

    @ReactMethod
    fun getUserIds(promise: Promise) =
      promise.resolve(Arguments.makeNativeMap(UserIdProvider.getUserIds()))
}
