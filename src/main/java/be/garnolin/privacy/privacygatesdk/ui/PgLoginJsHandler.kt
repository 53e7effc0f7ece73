/*
 * Bridges a JavaScript postMessage call to the login callback; the posted text is ignored.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

class PgLoginJsHandler(
    private val onPrivacyGateLogin: () -> Unit,
) {
    @JavascriptInterface
    fun postMessage(value: String) {
        onPrivacyGateLogin()
    }
}
