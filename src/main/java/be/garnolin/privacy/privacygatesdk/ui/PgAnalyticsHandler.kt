/*
 * Receives analytics messages that the WebView's JavaScript posts as JSON. Gson parses each one
 * into a PrivacyGateAnalyticsEvent, and its event name and privacy map go to the constructor
 * callback. Parse or callback failures are logged rather than thrown back to the page.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface
import be.garnolin.privacy.privacygatesdk.PrivacyGateAnalyticsEvent
import com.google.gson.Gson

class PgAnalyticsHandler(
    private val onAnalyticsEventReceived: (String, Map<String, String>) -> Unit,
) {

    @JavascriptInterface
    fun postMessage(value: String) {
        try {
            val pgAnalyticsEvent =
                Gson().fromJson(
                    value,
                    PrivacyGateAnalyticsEvent::class.java,
                )

            onAnalyticsEventReceived(pgAnalyticsEvent.event, pgAnalyticsEvent.privacy)
        } catch (e: Exception) {
            Log.e(
                "PRIVACY_GATE_SDK",
                "Error when sending analytics to platform: ${e.message}, ${e.stackTrace}",
                e,
            )
        }
    }
}
