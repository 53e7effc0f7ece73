package net.pellatix.privacy.privacygate.consentprovider

/**
 * Answers what the user consented to in the privacy gate.
 */
interface ConsentProvider {
    fun hasCustomPermission(permission: String): Boolean
}
