/*
 * Shows the contact page in the shared web screen base: it keeps a given link, and otherwise uses
 * a remote config URL picked by the current night mode.
 */
package com.pritefen.settings

import android.content.res.Configuration
import android.webkit.WebView
import bo.RemoteConfig
import tracking.Tracker
import utils.WebViewSettings
import web.BaseWebFragment

/** The contact page (settings graph: contact_info_fragment): the remote config's CONTACT_INFO_URL_DARK in dark mode, else CONTACT_INFO_URL_LIGHT. */
class ContactInfoFragment : BaseWebFragment() {

    /**
     * A non-null link is used as is; defaultLink only replaces null.
     */
    override fun resolveLink(link: String?, defaultLink: String): String = link ?: defaultLink

    override fun getFallbackUrl(): String {
        // Only an explicit night-yes uiMode counts as dark; "no" and "undefined" both pick the
        // light URL.
        val dark = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return RemoteConfig.getString(if (dark) "CONTACT_INFO_URL_DARK" else "CONTACT_INFO_URL_LIGHT")
    }

    override fun applyWebViewSettings(webView: WebView) {
        WebViewSettings.configure(webView)
    }

    override fun trackPageView() {
        Tracker.trackPageView(mapOf("page_type" to "other", "page_screen_name" to "contact", "page_navpath" to "|instellingen|contact|"))
    }
}
