/*
 * Supplies the clients for a game web view. The chrome client logs console messages in debug mode.
 * Each page client injects the postMessage shim when a page starts loading, and hands the view to
 * a callback once loading finishes.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GameWebViewClientProvider internal constructor(
    sdkSettings: AmaliaSdkSettings,
    private val jsProvider: GameJavascriptProvider,
) {
    private val isDebugMode = sdkSettings.debug

    val webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            if (isDebugMode) {
                "[AmaliaGameWebView]".log(consoleMessage?.message())
            }
            // Returning the superclass result keeps the default console handling after logging.
            return super.onConsoleMessage(consoleMessage)
        }
    }

    fun getWebViewClient(onPageLoadFinished: (WebView) -> Unit): WebViewClient {
        return object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                if (isDebugMode) {
                    "[AmaliaGameWebView!]".log("ON PAGE FINISHED")
                }

                // A null view skips onPageLoadFinished, so the callback can rely on a non-null
                // WebView.
                if (view != null) {
                    onPageLoadFinished(view)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                if (isDebugMode) {
                    "[AmaliaGameWebView!]".log("ON PAGE STARTED")
                }

                // This runs on every page start, so each newly loaded document gets its own
                // window.ReactNativeWebView. The result callback is null, so the evaluation
                // outcome is ignored.
                view
                    ?.evaluateJavascript(jsProvider.subscribePostMessage, null)
            }
        }
    }
}
