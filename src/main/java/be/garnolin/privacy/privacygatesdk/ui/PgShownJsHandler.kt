/*
 * Bridges a JavaScript postMessage call to the shown callback; the posted text is ignored.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

class PgShownJsHandler(
    private val onPrivacyGateShown: () -> Unit,
) {
    @JavascriptInterface
    fun postMessage(value: String) {
        onPrivacyGateShown()
    }
}
