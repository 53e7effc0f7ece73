/*
 * Builds the consent wall WebView: it enables JavaScript and DOM storage, binds four named JS
 * bridges to the caller's callbacks, and loads the gate URL from resources with the consent id,
 * integrator and flags as query parameters. The page drives the flow through the bridges: to
 * close, to say it showed, to ask for login and to post analytics.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import be.pellatix.android.news.mobilehln.R

/**
 * Builds the WebView that shows the consent wall page, with its four JS bridges.
 */
internal object WebViewFactory {
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        consentId: String,
        integratorId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean?,
        language: String?,
        accessToken: String?,
        onWebViewDone: () -> Unit,
        onPgShown: () -> Unit,
        onAnalyticsEvent: (String, Map<String, String>) -> Unit,
        onPgLogin: () -> Unit,
    ): WebView {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(PgCloseJsHandler(onWebViewDone), "pgClose")
        webView.addJavascriptInterface(PgShownJsHandler(onPgShown), "pgShown")
        webView.addJavascriptInterface(PgLoginJsHandler(onPgLogin), "pgLogin")
        webView.addJavascriptInterface(PgAnalyticsHandler(onAnalyticsEvent), "pgAnalytics")
        // A null darkModeEnabled counts as false, so the URL always carries true or false.
        val url = Uri.parse(context.getString(R.string.privacy_gate_url)).buildUpon()
            .appendQueryParameter("consentId", consentId)
            .appendQueryParameter("integratorId", integratorId)
            .appendQueryParameter("resurface", isResurface.toString())
            .appendQueryParameter("darkMode", (darkModeEnabled == true).toString())
            .apply {
                // Optional parameters are left off the URL entirely when null.
                purposeToHighlight?.let { appendQueryParameter("purpose", it) }
                language?.let { appendQueryParameter("lang", it) }
            }.build().toString()
        // The token goes as a Bearer header on this load only; with no token, no extra headers are
        // sent.
        webView.loadUrl(url, accessToken?.let { mapOf("Authorization" to "Bearer $it") }.orEmpty())
        return webView
    }
}
