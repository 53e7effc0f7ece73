package to

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.pritefen.MainApplication
import java.util.UUID

/** The user's privacy choices: IAB TCF v2 values in the default preferences, plus the app's own consents. */
object ConsentManager {
    const val PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
    const val TC_STRING = "IABTCF_TCString"

    private fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance())

    /** Purpose [purpose] (1-based) is given when its digit in the TCF purpose string is "1". */
    fun getPurposeConsent(purpose: Int): Boolean = prefs().getString(PURPOSE_CONSENTS, "").orEmpty().getOrNull(purpose - 1) == '1'

    fun getTargetedAdvertisingConsent(): Boolean = prefs().getBoolean("consent_targeted_advertising", false)

    fun getSocialMediaConsent(): Boolean = prefs().getBoolean("consent_social_media", false)

    fun getContentRecommendationConsent(): Boolean = prefs().getBoolean("consent_content_recommendation", false)

    fun isGeoLocationAccepted(): Boolean = prefs().getBoolean("consent_geolocation", false)

    fun getIabConsentString(): String = prefs().getString(TC_STRING, "").orEmpty()

    fun getConsentsString(): String = prefs().getString("consents_string", "").orEmpty()

    fun hasChosen(): Boolean = prefs().contains(PURPOSE_CONSENTS)

    fun getAuthId(): String = prefs().getString("consent_auth_id", null)
        ?: UUID.randomUUID().toString().also { prefs().edit().putString("consent_auth_id", it).apply() }

    /** Stores one answer for all purposes and the app's own consents. */
    fun saveChoice(accepted: Boolean) {
        val digit = if (accepted) "1" else "0"
        prefs().edit()
            .putString(PURPOSE_CONSENTS, digit.repeat(10))
            .putBoolean("consent_targeted_advertising", accepted)
            .putBoolean("consent_social_media", accepted)
            .putBoolean("consent_content_recommendation", accepted)
            .putString("consents_string", if (accepted) "all" else "none")
            .apply()
    }

    /** Stores the app's own consents from the purposes that the privacy gate holds. */
    fun savePurposes(purposes: Set<String>) {
        prefs().edit()
            .putBoolean("consent_targeted_advertising", "ads" in purposes)
            .putBoolean("consent_social_media", "social_media" in purposes)
            .putBoolean("consent_content_recommendation", "personalisation" in purposes)
            .apply()
    }
}
