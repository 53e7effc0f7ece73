/*
 * Exposes authentication to React Native JavaScript. One fire-and-forget call starts a login, and
 * three promise-based calls read the current ID token, the user info and the SSO session data.
 * User info and SSO data resolve to null when they are unavailable.
 */
package com.pritefen.authentication

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pritefen.MainApplication
import en.AuthHolder
import zn.toWritableMap

class AuthenticationModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun login(authenticationContext: String) {
        // Starts the login with the context string supplied by JavaScript and always flags it as
        // an account switch. Nothing is reported back to the caller.
        AuthSession.startLogin(
            context = reactApplicationContext,
            authContext = authenticationContext,
            switchingAccount = true
        )
    }

    @ReactMethod
    fun getIdToken(promise: Promise) {
        promise.resolve(AuthHolder.getIdToken())
    }

    @ReactMethod
    fun getUserInfo(promise: Promise) {
        promise.resolve(AuthHolder.getUserInfo()?.toHashMap()?.toWritableMap())
    }

    @ReactMethod
    fun getSSOInfo(promise: Promise) {
        // Resolves null instead of throwing when the application is not a MainApplication or has
        // no session.
        promise.resolve((reactContext.applicationContext as? MainApplication)?.authSession()?.sessionData()?.toWritableMap())
    }

    override fun getName(): String {
        return "AuthenticationModule"
    }
}
