/*
 * Shows a web page in a web view and passes along the user's consent state and session.
 * loadWebView sets two cookies for the target URL before loading it. A custom web view client
 * writes the consent values into the page's local storage at the start of every page load. The
 * same client switches between the web view and a progress view while a page loads.
 */
package com.pritefen.tvguide

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebViewClientCompat
import com.pritefen.MainApplication
import androidx.navigation.NavController
import tracking.Tracker
import web.BaseWebFragment
import consent.UserConsent
import json.JsonEncoder
import utils.WebViewSettings

class DigitalPaperFragment : BaseWebFragment() {
    private val fallbackUrl = ""

    /**
     * Links are used exactly as given, and defaultLink is used only when the link is null.
     */
    override fun resolveLink(link: String?, defaultLink: String) =
        link ?: defaultLink

    override fun getFallbackUrl(): String = fallbackUrl

    override fun applyWebViewSettings(webView: WebView) {
        WebViewSettings.configure(webView)
    }

    override fun setupWebView(
        webView: WebView,
        navController: NavController,
        context: AppCompatActivity,
        onPageLoading: (Boolean) -> Unit
    ) {
        // The view check skips UI updates once the fragment's view is gone, because page callbacks
        // can still arrive after that.
        webView.webViewClient = ConsentWebViewClient { isLoading ->
            if (view != null) {
                webView.visibility = visibilityFor(!isLoading)
                binding.progressView.visibility = visibilityFor(isLoading)
            }
        }
    }

    class ConsentWebViewClient(
        private val onPageLoading: (Boolean) -> Unit
    ) : WebViewClientCompat() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onPageLoading(true)

            // The consent flags are stored as their toString text, and the consent manager is
            // always marked as shown.
            val performanceConsent = UserConsent.performanceConsent.toString()
            val targetingConsent = UserConsent.targetingConsent.toString()
            val consentManagerShown = "true"

            val storageJson = JsonEncoder().encode(
                mapOf(
                    "consent_performance" to performanceConsent,
                    "consent_targeting" to targetingConsent,
                    "consentManager_shown" to consentManagerShown
                )
            )

            // Replace the page's local storage with the current consent state
            view?.evaluateJavascript("window.localStorage.clear();") { }
            // Object.assign copies each key of the encoded map into storage as a string property.
            // Because this runs after the clear, right after this step only these three keys are
            // present.
            view?.evaluateJavascript("Object.assign(window.localStorage, $storageJson);") { }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            onPageLoading(false)
        }
    }

    override fun loadWebView() {
        val url = arguments
            ?.getString("WEBVIEW_URL")
            ?: getFallbackUrl()
        val app = requireActivity().applicationContext as? MainApplication
        val authToken = app?.authSession()?.sessionToken()

        prepareSession()

        // Both cookies are scoped to the loaded URL and set before loadUrl, so they are already in
        // the cookie store when the page is requested.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(
            url,
            "authId=${UserConsent.authId}"
        )
        cookieManager.setCookie(
            url,
            "dpg-component-at=${authToken}"
        )

        binding.webView.loadUrl(url)
    }

    /**
     * Reports a fixed set of page values every time the page view is tracked.
     */
    override fun trackPageView() {
        Tracker.track(
            mapOf(
                "page_type" to "section",
                "page_screen_name" to "inapp_krant",
                "page_navpath" to "|InAppKrant|",
                "page_world_identifier" to "super_menu",
                "page_category" to "",
            )
        )
    }
}
