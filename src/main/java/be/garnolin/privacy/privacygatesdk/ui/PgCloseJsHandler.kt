/*
 * Bridges a JavaScript postMessage call to the close callback; the posted text is ignored.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

class PgCloseJsHandler(
    private val onWebViewFinished: () -> Unit,
) {
    @JavascriptInterface
    fun postMessage(value: String) {
        onWebViewFinished()
    }
}
