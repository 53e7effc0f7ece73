/*
 * Shows the TV guide web page and reports a fixed page view. Before loading, incoming links are
 * moved to HTTPS and to the guide's web view path.
 */
package com.pritefen.tvguide

import android.webkit.WebView
import be.pellatix.android.news.mobilehln.R
import tracking.Tracker
import web.BaseWebFragment
import utils.WebViewSettings

class TVGuideFragment : BaseWebFragment() {
    /**
     * This is lazy because reading a string resource needs the fragment to be attached to a
     * context.
     */
    private val tvGuideKey by lazy { getString(R.string.key_tvguide) }
    private val fallbackUrl = ""

    override fun resolveLink(link: String?, defaultLink: String): String {
        if (link == null) return defaultLink
        // Force HTTPS
        var resolved = link.let {
            if (!it.startsWith("https://"))
                return@let it.replaceFirst("http", "https")
            return@let it
        }
        // Insert the webview path before the TV guide key segment if it is missing
        if (!resolved.contains("/webview")) resolved.let {
            val keyIndex = it.indexOf("/$tvGuideKey")
            if (keyIndex >= 0) resolved = StringBuilder(it)
                .insert(keyIndex, "/webview")
                .toString()
        }
        return resolved
    }

    override fun getFallbackUrl(): String = fallbackUrl

    override fun applyWebViewSettings(webView: WebView) {
        WebViewSettings.configure(webView)
    }

    override fun trackPageView() {
        Tracker.track(
            mapOf(
                "page_type" to "section",
                "page_screen_name" to "tvguide",
                "page_navpath" to "|TVGuide|",
                "page_world_identifier" to "super_menu",
                "page_category" to "",
            )
        )
    }
}
