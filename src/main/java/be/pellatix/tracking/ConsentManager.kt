/*
 * Holds consent from two sources and answers the tracking and device-id questions from them. Each
 * setter reports ConsentUpdated to the optional listener.
 */
package be.pellatix.tracking

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * A consent provider's answer takes precedence over consent set by hand; with neither, nothing is
 * allowed.
 */
class ConsentManager(private val responseListener: ResponseListener?) {
    /**
     * Volatile, so a value set on one thread is seen by readers on another.
     */
    @Volatile
    private var consent: TrackingConsent? = null

    @Volatile
    private var consentProvider: ConsentProvider? = null

    fun setTrackingConsent(trackingConsent: TrackingConsent) {
        consent = trackingConsent
        responseListener?.onResponse(TrackingResponse.Info.ConsentUpdated)
    }

    fun setConsentProvider(provider: ConsentProvider) {
        consentProvider = provider
        responseListener?.onResponse(TrackingResponse.Info.ConsentUpdated)
    }

    /**
     * A non-null answer from a set provider for "tracking" decides. Otherwise manual consent
     * counts: with no provider and trackingAllowed true the result is true, and with neither set
     * it is false.
     */
    fun isTrackingAllowed(): Boolean =
        consentProvider?.hasCustomPermission(PERMISSION_TRACKING) ?: consent?.trackingAllowed ?: false

    fun areDeviceIdsAllowed(): Boolean =
        consentProvider?.hasCustomPermission(PERMISSION_DEVICE_IDS) ?: consent?.deviceIdsAllowed ?: false

    companion object {
        const val PERMISSION_TRACKING = "tracking"
        const val PERMISSION_DEVICE_IDS = "share-ad-device-properties"
    }
}
