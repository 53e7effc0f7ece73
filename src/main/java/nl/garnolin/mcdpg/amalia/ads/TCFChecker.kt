package nl.garnolin.mcdpg.amalia.ads

import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject
import consent.TcfStringSource

object TCFChecker : AmaliaKoinComponent {

    private val amaliaConfigStore: AmaliaConfigStore by inject()

    fun getIABPurposeConsent(purpose: String): Boolean? = try {
        val tcfStringSourceInstance = TcfStringSource.instance
        // The method name is built from the purpose, so "1" gives isIABPurpose1ConsentGiven. A
        // missing method or any exception yields null.
        val method = tcfStringSourceInstance.javaClass.getMethod("isIABPurpose${purpose}ConsentGiven")
        val result = method?.invoke(tcfStringSourceInstance)
        // Return result as Boolean if it fits, else return null.
        result as? Boolean
    } catch (e: Exception) {
        null
    }

    fun isSufficientConsentGiven(): Boolean {
        // Only an explicit false denies consent. Null answers and an empty purpose list leave this
        // true.
        var hasConsent = true

        // If not cmpVersion2 do not enforce that check.
        if (isCmpVersion2()) {
            for (purpose in amaliaConfigStore.config.adTagRequiredPurposes) {
                // Once the hasConsent var bumps to false for a missing consent require it holds this false value.
                if (hasConsent && getIABPurposeConsent(purpose) == false) hasConsent = false
            }
        }
        return hasConsent
    }

    fun isCmpVersion2(): Boolean {
        // A missing CMP version counts as 0, so the check is skipped.
        return (TcfStringSource.instance.cmpVersion()?.toInt() ?: 0) == 2
    }
}
