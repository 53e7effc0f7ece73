/*
 * Turns calls from a Google Tag Manager custom tag into Facebook SDK calls, choosing the action
 * from the map's "method" key. A "logevent" map becomes a logged app event, and "enabletracking"
 * or "disabletracking" switch automatic event logging on or off. The logger is built once, on
 * construction, from the application context of the MainApplication singleton.
 */
package com.pritefen.analytics.facebook

import android.os.Bundle

import androidx.annotation.Keep

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tagmanager.CustomTagProvider
import com.pritefen.MainApplication

@Keep
class FacebookEventTransmitter : CustomTagProvider {

    private var appEventsLogger: AppEventsLogger

    init {
        val appContext = MainApplication.Companion.getInstance().applicationContext
        appEventsLogger =  AppEventsLogger.newLogger(appContext)
    }

    private fun enableTracking(status: Boolean) {
        FacebookSdk.setAutoLogAppEventsEnabled(status)
    }

    private fun trackEvent(values: MutableMap<String, Any>) {
        // Dropping "method" keeps it out of the event parameters; the caller's map is changed too.
        // Every other entry, event_name included, becomes a string parameter.
        values.remove("method")
        val params = Bundle()
        for ((key, value) in values) {
            params.putString(key, value.toString())
        }
        // A map without event_name passes null as the name.
        appEventsLogger.logEvent(values["event_name"]?.toString(), params)
    }

    override fun execute(mutableMap: MutableMap<String, Any>) {
        when(mutableMap["method"]) {
            "logevent" -> trackEvent(mutableMap)
            "enabletracking" -> enableTracking(true)
            "disabletracking" -> enableTracking(false)
        }
    }
}
