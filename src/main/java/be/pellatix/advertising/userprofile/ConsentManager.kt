/*
 * Holds the app's consent and consent provider, passes each change on to the per-source consent
 * managers, and then asks the segments manager for segments so that they follow the new consent.
 * Device-class permission is answered from the provider first and from the stored consent second.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

internal class ConsentManager internal constructor(
    private val userSegmentsManager: UserSegmentsManager,
    private val logger: Logger = Logger,
) : ConsentReader(), be.pellatix.advertising.userprofile.base.ConsentManager {
    private var consent: UserProfileConsent? = null
    private var consentProvider: ConsentProvider? = null
    /**
     * Replaced as a whole by setConsentManagers; a consent or provider set earlier is not replayed
     * to a list assigned later.
     */
    private var consentManagers = emptyList<be.pellatix.advertising.userprofile.base.ConsentManager>()

    override fun isDeviceClassAllowed() = consentProvider?.hasCustomPermission("share-ad-device-properties") ?: consent?.isDeviceClassAllowed ?: false

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        // The reset runs before forwarding and before segments(), so that call works from the new
        // consent.
        userSegmentsManager.resetCache()
        consentManagers.forEach { it.setConsent(consent) }
        userSegmentsManager.segments()
        logger.d("Consent stored in shared preferences")
    }

    override fun addListener(listener: ConsentChangeListener) {
    }

    fun setConsentManagers(consentManagers: List<be.pellatix.advertising.userprofile.base.ConsentManager>) {
        this.consentManagers = consentManagers
    }

    override fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        consentManagers.forEach { it.setProvider(consentProvider) }
        userSegmentsManager.segments()
    }
}
