package be.pellatix.tracking.base.model

/**
 * The user's consent as the host app sets it by hand, instead of through a consent provider.
 */
data class TrackingConsent(val trackingAllowed: Boolean, val deviceIdsAllowed: Boolean = false)
