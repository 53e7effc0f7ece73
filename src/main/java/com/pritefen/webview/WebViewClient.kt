/*
 * Hands every navigation the page starts to onNavigateToUrl. Returning true stops the WebView from
 * loading the URL itself.
 */
package com.pritefen.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat

class WebViewClient(private val onNavigateToUrl: (String) -> Unit) : WebViewClientCompat() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        onNavigateToUrl(request.url.toString())
        return true
    }
}
