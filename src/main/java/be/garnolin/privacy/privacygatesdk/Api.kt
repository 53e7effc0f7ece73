package be.garnolin.privacy.privacygatesdk

import android.app.Activity

/**
 * What the host app provides: its login and its analytics.
 */
interface PrivacyGateSdkRequiredInterface {
    suspend fun doLogin(activity: Activity?): PrivacyGateSdkLoginResult
    fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>)
}

/** A null access token means the login was cancelled. */
data class PrivacyGateSdkLoginResult(val accessToken: String?)

data class OpenModalOptions(val darkModeEnabled: Boolean = false, val purposeToHighlight: String? = null)

/** The analytics message the gate page posts. */
data class PrivacyGateAnalyticsEvent(val event: String, val privacy: Map<String, String>)

/** Settings of the gate: how long the page may take to show itself. */
class ConfigService(val webViewTimeout: Long = 3000L)

/**
 * The consent id of this installation, made once and kept.
 */
class ConsentIdResolver(context: android.content.Context) {
    private val prefs = context.getSharedPreferences("privacy_gate", android.content.Context.MODE_PRIVATE)

    fun getConsentId(): String = prefs.getString(KEY, null)
        ?: java.util.UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }

    private companion object {
        const val KEY = "consentId"
    }
}
