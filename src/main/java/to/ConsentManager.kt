package to

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Base64
import be.pellatix.tracking.Tracking
import com.pritefen.MainApplication
import consent.TcfStringSource
import java.util.UUID
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * The user's privacy choices: IAB TCF v2 values in the default preferences, plus the app's own consents. It hands
 * them to the SDKs that take consent, and answers their custom permissions (e.g. "tracking") from them.
 */
object ConsentManager : ConsentProvider {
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

    /** Stores one answer for all purposes and the app's own consents; a refusal also drops the IAB TC string the gate gave. */
    fun saveChoice(accepted: Boolean) {
        val digit = if (accepted) "1" else "0"
        prefs().edit()
            .putString(PURPOSE_CONSENTS, digit.repeat(10))
            .also { if (!accepted) it.putString(TC_STRING, "") }
            .putBoolean("consent_targeted_advertising", accepted)
            .putBoolean("consent_social_media", accepted)
            .putBoolean("consent_content_recommendation", accepted)
            .putString("consents_string", if (accepted) "all" else "none")
            .apply()
        handOn()
    }

    /** Stores the app's own consents from the purposes that the privacy gate holds, and the IAB TC string it gave. */
    fun savePurposes(purposes: Set<String>, tcString: String? = null) {
        prefs().edit()
            .putBoolean("consent_targeted_advertising", "ads" in purposes)
            .putBoolean("consent_social_media", "social_media" in purposes)
            .putBoolean("consent_content_recommendation", "personalisation" in purposes)
            .putString("consents_string", purposes.joinToString(","))
            .putString(TC_STRING, tcString.orEmpty())
            .putString(PURPOSE_CONSENTS, tcString?.let(::purposeConsents).orEmpty())
            .apply()
        handOn()
    }

    /** A custom permission is given when everything was accepted or the privacy gate holds it. */
    override fun hasCustomPermission(permission: String): Boolean = getConsentsString().let { it == "all" || permission in it.split(",") }

    /** Hands the stored consent on: the tracking SDK asks this manager, the media SDK gets the IAB TCF values. */
    fun handOn() {
        Tracking.setConsent(this)
        TcfStringSource.instance.setConsent(TCF_VERSION, prefs().getString(PURPOSE_CONSENTS, "").orEmpty()) { getIabConsentString().ifEmpty { null } }
    }

    /** Purposes 1 to 10 of a TC string ("1" given), read from its core segment's purpose consent bits (152 on). */
    private fun purposeConsents(tcString: String): String {
        val core = Base64.decode(tcString.substringBefore('.'), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return (152 until 162).joinToString("") { bit -> if ((core.getOrNull(bit / 8)?.toInt() ?: 0) shr (7 - bit % 8) and 1 == 1) "1" else "0" }
    }

    private const val TCF_VERSION = 2
}
