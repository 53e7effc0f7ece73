package utils

import android.webkit.WebView
import android.webkit.WebViewClient

/** The settings the app's web pages need: JavaScript, DOM storage, links opened in the same view. */
object WebViewSettings {
    fun configure(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
    }
}
