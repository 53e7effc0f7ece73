/*
 * Shows the privacy gate in a full-screen WebView, configured from companion state that start
 * stores before launching the activity. onCreate builds the WebView and wires page messages back
 * here: done closes the activity, shown sets a flag, and analytics and login go to host callbacks.
 * A timer closes the activity if the page has not reported being shown within the timeout. Exits
 * run finish and then the finished callback, except login, which calls the login callback instead.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebViewActivity : AppCompatActivity() {
    /**
     * Set by the page's shown message and read once by the timeout coroutine after its delay.
     */
    private var pgShown = false

    // Closes the activity when the privacy gate has not reported being shown within the timeout.
    private fun closeActivityIfPrivacyGateCanNotBeLoaded() {
        // With the default 3000 ms, a page that reports shown at 2 s stays open. If it has not
        // reported by 3 s, the error is counted and the done path runs.
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                delay(privacyGateTimeout)
                if (!pgShown) {
                    metricsService?.countError(ErrorMessage.TIMEOUT_LOADING_PRIVACY_GATE)
                    onWebViewDone()
                }
            } catch (e: Exception) {
                Log.w("PRIVACY_GATE_SDK", "Error in closing webview after timeout", e)
            }
        }
    }

    private fun configureOrientation() {
        try {
            // Large and larger screens may rotate freely; every other device is locked to
            // portrait.
            requestedOrientation =
                if (isTablet(this)) {
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
        } catch (e: Exception) {
            metricsService?.countError(ErrorMessage.FAILED_TO_SET_WEBVIEW_ORIENTATION, e)
            Log.e("PRIVACY_GATE_SDK", "Error setting screen orientation", e)
        }
    }

    /**
     * Masks the size bits out of screenLayout and compares them as ordered size classes, so both
     * large and xlarge count as a tablet.
     */
    private fun isTablet(context: Context): Boolean =
        (
            context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK
        ) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    private fun onPgLogin() {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                // finish only schedules closing, so the login callback runs right after it; the
                // host's finished callback is not called on this path.
                finish()
                onLoginRequested()
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error handling login", e)
            }
        }
    }

    private fun onPgShown() {
        pgShown = true
    }

    // Forwards an analytics event posted by the WebView to the host callback.
    private fun onWebViewAnalyticsEvent(
        eventName: String,
        eventBody: Map<String, String>,
    ) {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                onAnalyticsEvent(eventName, eventBody)
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error sending analyticsEvent to platform", e)
            }
        }
    }

    private fun onWebViewDone() {
        finish()
        onPrivacyGateFinished()
    }

    override fun onBackPressed() {
        // Back presses do nothing unless the gate was resurfaced. When back is allowed, the done
        // path also notifies the host.
        if (isResurface) {
            super.onBackPressed()
            onWebViewDone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an integrator ID no gate is built; the activity closes at once and the host is
        // told it finished.
        if (integratorId.isEmpty()) {
            onWebViewDone()
            return
        }
        try {
            val webView =
                WebViewFactory.createWebView(
                    context = this,
                    consentId = consentId,
                    integratorId = integratorId,
                    isResurface = isResurface,
                    purposeToHighlight = purposeToHighlight,
                    darkModeEnabled = darkModeEnabled,
                    language = language,
                    accessToken = accessToken,
                    onWebViewDone = ::onWebViewDone,
                    onPgShown = ::onPgShown,
                    onAnalyticsEvent = ::onWebViewAnalyticsEvent,
                    onPgLogin = ::onPgLogin,
                )
            configureOrientation()
            closeActivityIfPrivacyGateCanNotBeLoaded()
            setContentView(webView)
        } catch (e: Exception) {
            // Any exception while building the WebView is counted as no WebView installed and ends
            // the gate through the normal done path.
            Log.e("PRIVACY_GATE_SDK", "Missing webview, caching minimal consent", e)
            metricsService?.countError(ErrorMessage.NO_WEBVIEW_INSTALLED, e)
            onWebViewDone()
        }
    }

    /**
     * Holds the settings for the next launch. Each start call overwrites every field, so the most
     * recent call's values are the ones onCreate reads.
     */
    companion object {
        private var consentId: String = ""
        private var integratorId: String = ""
        private var onPrivacyGateFinished: () -> Unit = { }
        private var onLoginRequested: () -> Unit = { }
        private var onAnalyticsEvent: (String, Map<String, String>) -> Unit = { _, _ -> }
        private var isResurface: Boolean = false
        private var purposeToHighlight: String? = null
        private var darkModeEnabled: Boolean? = null
        private var privacyGateTimeout: Long = 3000L
        private var language: String? = ""
        private var accessToken: String? = ""
        private var metricsService: MetricsService? = null

        fun start(
            consentId: String,
            integratorId: String,
            isResurfaced: Boolean,
            purposeToHighlight: String?,
            darkModeEnabled: Boolean?,
            onPrivacyGateFinished: () -> Unit,
            onLoginRequested: () -> Unit,
            onAnalyticsEvent: (String, Map<String, String>) -> Unit,
            configService: ConfigService,
            activity: Activity,
            language: String?,
            metricsService: MetricsService,
            accessToken: String?,
        ) {
            this.consentId = consentId
            this.integratorId = integratorId
            this.language = language
            this.isResurface = isResurfaced
            this.purposeToHighlight = purposeToHighlight
            this.darkModeEnabled = darkModeEnabled
            this.privacyGateTimeout = configService.webViewTimeout
            this.onPrivacyGateFinished = onPrivacyGateFinished
            this.onLoginRequested = onLoginRequested
            this.onAnalyticsEvent = onAnalyticsEvent
            this.accessToken = accessToken
            this.metricsService = metricsService
            // The fields must be assigned before this line, because the new activity reads them in
            // onCreate rather than from the intent.
            activity.startActivity(Intent(activity, WebViewActivity::class.java))
        }
    }
}
