/*
 * Builds a WebView with JavaScript, DOM storage and database storage on. It wires in the app's
 * navigation client, the gallery file chooser and the tracking bridge.
 */
package com.pritefen.webview

import android.content.Context
import android.webkit.WebView

class WebViewFactory {
    companion object {
        fun getWebView(context: Context, onNavigateToUrl: (String) -> Unit) : WebView {
            return WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                webViewClient = WebViewClient(onNavigateToUrl)
                webChromeClient = FreemiumWebChromeClient(context)
                // The listener is visible to page scripts as window.Android, so pages call
                // Android.trackEvent(json).
                addJavascriptInterface(TrackingEventJsListener(), "Android")
            }
        }
    }
}
