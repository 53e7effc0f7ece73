package nl.garnolin.mcdpg.overlay.video.data

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry

import tracking.TrackerProperties

/**
 * Applies the tracking properties of the video overlay to the tracker.
 */
internal class AmaliaVideoOverlayTrackingPropertiesProvider(
    private val trackerProperties: TrackerProperties,
    private val monitor: Monitor,
    private val userId: String?,
    private val module: AmaliaCoreModule = (
        AmaliaSdkRegistry.instance.moduleRegistry.get(AmaliaCoreModule::class)
            ?: error("No module registered for ${AmaliaCoreModule::class}")
        ) as AmaliaCoreModule
) {
    /**
     * Applies brandShort and product from the module's tracking settings, reporting to the monitor
     * when they are missing, and whether a user is logged in.
     */
    fun applyTrackingProperties() {
        with(trackerProperties) {
            // Without tracking properties in the settings, brandShort and product stay unset and a
            // missing-properties exception goes to the monitor. loggedIn is still applied.
            module.settings.tracking.trackingProperties?.let { trackingProperties ->
                putString("brandShort", trackingProperties.brandShort)
                putString("product", trackingProperties.product)
            } ?: monitor.sendException(
                AmaliaMissingVideoOverlayTrackingPropertiesException()
            )
            // An empty user id counts as logged out, the same as null.
            putBoolean("loggedIn", !userId.isNullOrEmpty())
        }
    }

    /**
     * Sets playerPlaybackMode to native-overlay for the given player key only.
     */
    fun applyNativeOverlayMode(playerKey: String) {
        trackerProperties.putPlayerString(playerKey, "playerPlaybackMode", "native-overlay")
    }

    class AmaliaMissingVideoOverlayTrackingPropertiesException : IllegalStateException()

    companion object
}
