package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

/**
 * Builds the consent from the map the JS side sends; a missing key means not allowed.
 */
public object UserProfileConsentBuilder {
    public fun build(map: Map<String, Any?>): UserProfileConsent = UserProfileConsent(
        isDeviceClassAllowed = map["isDeviceClassAllowed"] == true,
        isSegmentsAllowed = map["isSegmentsAllowed"] == true,
    )
}
