/*
 * Exposes a bridge method that page JavaScript calls with a JSON string. The string is parsed by
 * TrackingEventDeserializer and forwarded to Tracker.
 */
package com.pritefen.webview

import tracking.Tracker
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.google.gson.GsonBuilder

@Keep
class TrackingEventJsListener {

    /**
     * WebView calls JavascriptInterface methods on a background thread, not the main thread.
     * Malformed JSON throws out of this call.
     */
    @JavascriptInterface
    fun trackEvent(data: String) {
        val event: TrackingEvent =
            GsonBuilder()
                .registerTypeAdapter(TrackingEvent::class.java, TrackingEventDeserializer())
                .create()
                .fromJson(data, TrackingEvent::class.java)

        val eventName = event.eventName
        val params = event.params
        Tracker.trackEvent(eventName, params)
    }
}
