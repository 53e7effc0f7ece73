/*
 * Shows the privacy-gate consent flow and stores its outcome. onCreate wires the SDK's consent
 * service to a cache, an id resolver and metrics, and passes a callback object that supplies the
 * login token and forwards analytics events. A coroutine then runs either the targeted resurface
 * or the full collectConsent, reads the stored consent back from the cache and saves its purposes.
 * Only after that does it set the result and finish. createIntent sets the extras that choose the
 * targeted mode.
 */
package com.pritefen.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.ConsentCache
import be.garnolin.privacy.privacygatesdk.ConsentIdResolver
import be.garnolin.privacy.privacygatesdk.ConsentService
import be.garnolin.privacy.privacygatesdk.OpenModalOptions
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainApplication
import com.pritefen.authentication.AuthSession
import km.AnalyticsHelper
import kotlinx.coroutines.launch
import to.ConsentManager

/**
 * The privacy gate (TCF2 consent wall) over the app: collects the consent through the privacy-gate SDK (the consent
 * service: setting "privacy_gate_consent_url", else R.string.privacy_gate_consent_url), keeps the purposes and TC string it
 * holds in [ConsentManager] (which hands them to the SDKs) and answers RESULT_OK. Opened for one consent, it always shows the gate with that purpose highlighted.
 */
class PrivacyConsentTCF2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as MainApplication
        val metrics = MetricsService()
        val ids = ConsentIdResolver(app)
        // The consent service URL can be overridden through app_settings; the string resource is
        // the default.
        val cache = ConsentCache(app, app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("privacy_gate_consent_url", null)
            ?: getString(R.string.privacy_gate_consent_url), metrics)
        val service = ConsentService(getString(R.string.privacy_gate_integrator_id), resources.configuration.locales[0].language,
            cache, ids, ConfigService(), metrics, object : PrivacyGateSdkRequiredInterface {
                // Returns the current access token when there is one; otherwise it starts the
                // app's login, tagged privacy_gate, and answers with no token.
                override suspend fun doLogin(activity: Activity?): PrivacyGateSdkLoginResult {
                    // The login runs on its own; the gate opens again and gets the token on its next start.
                    app.authSession().sessionToken()?.let { return PrivacyGateSdkLoginResult(it) }
                    activity?.let { AuthSession.startLogin(it, "privacy_gate") }
                    return PrivacyGateSdkLoginResult(null)
                }

                override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) =
                    AnalyticsHelper.logEvent(eventName, HashMap(eventBody))
            })
        // Personalisation wins when both extras are true; when neither is set, purpose is null and
        // the full consent flow runs.
        val purpose = when {
            intent.getBooleanExtra(EXTRA_ONLY_PERSONALISATION, false) -> PURPOSE_PERSONALISATION
            intent.getBooleanExtra(EXTRA_ONLY_SOCIAL_MEDIA, false) -> PURPOSE_SOCIAL_MEDIA
            else -> null
        }
        val darkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Read once here, so a login that finishes during this run doesn't change the token used
        // below.
        val token = app.authSession().sessionToken()
        // Tied to the activity's lifecycle: if the activity is destroyed first, the coroutine is
        // cancelled and no result is set.
        lifecycleScope.launch {
            val options = OpenModalOptions(darkMode, purpose)
            if (purpose != null) service.resurface(this@PrivacyConsentTCF2Activity, token, options)
            else service.collectConsent(this@PrivacyConsentTCF2Activity, token, options)
            val consent = cache.getConsent(ids.getConsentId(), token)
            // Without valid consent the stored purposes are replaced by an empty set.
            if (consent.hasValidConsent) ConsentManager.savePurposes(consent.purposes, consent.tcString) else ConsentManager.savePurposes(emptySet())
            // RESULT_OK is set whatever the consent turned out to be.
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val EXTRA_ONLY_PERSONALISATION = "onlyPersonalisationConsent"
        private const val EXTRA_ONLY_SOCIAL_MEDIA = "onlySocialMediaConsent"
        const val PURPOSE_PERSONALISATION = "personalisation"
        const val PURPOSE_SOCIAL_MEDIA = "social_media"

        /**
         * Both flags default to false, which opens the full consent flow.
         */
        fun createIntent(context: Context, onlyPersonalisationConsent: Boolean = false, onlySocialMediaConsent: Boolean = false): Intent =
            Intent(context, PrivacyConsentTCF2Activity::class.java)
                .putExtra(EXTRA_ONLY_PERSONALISATION, onlyPersonalisationConsent)
                .putExtra(EXTRA_ONLY_SOCIAL_MEDIA, onlySocialMediaConsent)
    }
}
