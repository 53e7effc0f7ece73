/*
 * Asks the page, key by key, whether local storage holds a value, and reports the keys it lacks.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Checks that the game wrote the local storage keys the settings name. */
internal class LocalStorageVerifier : WebViewVerifier {
    override suspend fun verify(monitorSettings: AmaliaGameConfig.MonitorSettings, webView: WebView): AmaliaResult<LocalStorageVerifiedResult> {
        // Keys are checked one after another, each suspending until evaluateJavascript calls back.
        // JSONObject.quote turns the key into a JavaScript string literal, escaping its quotes.
        // Any reply other than "true" counts the key as missing.
        val missing = monitorSettings.localStorageKeys.filter { key ->
            suspendCancellableCoroutine { continuation ->
                webView.evaluateJavascript("localStorage.getItem(${org.json.JSONObject.quote(key)}) !== null") { continuation.resume(it != "true") }
            }
        }
        // Always Success, because the check itself ran; an empty key list passes with no keys.
        return AmaliaResult.Success(
            if (missing.isEmpty()) LocalStorageVerifiedResult.Success(monitorSettings.localStorageKeys)
            else LocalStorageVerifiedResult.Failure(missing.map { IllegalStateException("Local storage lacks $it") }),
        )
    }
}
