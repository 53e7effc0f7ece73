/*
 * Stores one consent flag as a boolean in SharedPreferences under a fixed key. A read returns
 * false until the flag has been set. Both the read and the write go through getPreferences, so a
 * subclass can supply other preferences.
 */
package privacy.consent

import android.content.SharedPreferences

/**
 * Store for holding user consent.
 */
open class ConsentStore(@JvmField val preferences: SharedPreferences) {

    open fun getPreferences(): SharedPreferences {
        return preferences
    }

    open fun setConsentGiven(consentGiven: Boolean) {
        // apply() saves the value without waiting for the write to disk to finish.
        getPreferences().edit()
            .putBoolean(CONSENT_KEY, consentGiven)
            .apply()
    }

    open fun isConsentGiven(): Boolean {
        return getPreferences().getBoolean(CONSENT_KEY, false)
    }

    companion object {
        private const val CONSENT_KEY = "CRTO_ConsentGiven"
    }
}
