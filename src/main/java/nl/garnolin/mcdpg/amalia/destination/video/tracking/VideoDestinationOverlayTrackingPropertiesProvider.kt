/*
 * Writes overlay-playback tracking properties into a shared TrackerProperties store: onInit sets
 * logged-in state, brand and product from core settings plus the playback mode, and onCleared
 * removes only the playback mode, so the other three stay set.
 */
package nl.garnolin.mcdpg.amalia.destination.video.tracking

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import tracker.TrackerProperties

class VideoDestinationOverlayTrackingPropertiesProvider internal constructor(
    private val trackerProperties: TrackerProperties,
    private val monitor: Monitor,
    private val coreSettings: AmaliaCoreSettings,
) {
    fun onInit() {
        val tracking = coreSettings.tracking
        // The logged-in value is read once when onInit runs, so later changes are not reflected
        // here.
        trackerProperties.set(Property.LOGGED_IN, tracking.isLoggedInProvider())
        // Without tracking properties, brand and product stay unset and the gap is reported to the
        // monitor rather than thrown.
        tracking.trackingProperties?.let { trackingProperties ->
            trackerProperties.set(Property.BRAND_SHORT, trackingProperties.brandShort)
            trackerProperties.set(Property.PRODUCT, trackingProperties.product)
        } ?: run {
            monitor.sendException(AmaliaMissingTrackingPropertiesException())
        }
        trackerProperties.set(Property.PLAYER_PLAYBACK_MODE, VALUE_DESTINATION_OVERLAY)
    }

    fun onCleared() {
        trackerProperties.remove(Property.PLAYER_PLAYBACK_MODE)
    }

    class AmaliaMissingTrackingPropertiesException : IllegalStateException()

    companion object {
        private const val VALUE_DESTINATION_OVERLAY: String = "destination-overlay"

        object Property {
            const val BRAND_SHORT: String = "brandShort"
            const val PRODUCT: String = "product"
            const val LOGGED_IN: String = "loggedIn"
            const val PLAYER_PLAYBACK_MODE: String = "playerPlaybackMode"
        }
    }
}
