package consent

import to.ConsentManager

/** The user's consents as web pages get them: performance (TCF purpose 8, measure content performance), targeting (targeted advertising) and the consent id. */
object UserConsent {
    val performanceConsent: Boolean get() = ConsentManager.getPurposeConsent(8)

    val targetingConsent: Boolean get() = ConsentManager.getTargetedAdvertisingConsent()

    val authId: String get() = ConsentManager.getAuthId()
}
