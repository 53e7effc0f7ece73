package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * Interface for managing the user's consent
 */
public interface ConsentManager {

    /**
     * Sets the given [consentProvider] to the SDK
     */
    public fun setProvider(consentProvider: ConsentProvider)

    /**
     * Set the user's [consent] choice manually.
     *
     * The [consent] will be used instead of a [ConsentProvider]
     */
    public fun setConsent(consent: UserProfileConsent)

    /**
     * Add a [listener] which will be called when the user's consent choice changes
     **/
    public fun addListener(listener: ConsentChangeListener)
}
