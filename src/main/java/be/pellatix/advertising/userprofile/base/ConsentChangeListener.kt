/*
 * Single-method interface, so a lambda can serve as the consent callback.
 */
package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

public fun interface ConsentChangeListener {
    public fun onConsentChanged(consent: UserProfileConsent)
}
