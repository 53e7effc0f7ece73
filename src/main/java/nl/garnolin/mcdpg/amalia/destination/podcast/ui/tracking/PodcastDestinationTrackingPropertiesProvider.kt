/*
 * Registers session-wide tracking properties from the SDK settings. The logged-in state is always
 * added, while brand and product are added only when tracking properties exist. When they are
 * missing, an exception is reported to the monitor rather than thrown.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import tracking.TrackerProperties

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class PodcastDestinationTrackingPropertiesProvider(
    private val trackerProperties: TrackerProperties,
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings,
) {

    companion object {
        object Property {
            const val LOGGED_IN = "loggedIn"
            const val BRAND_SHORT = "brandShort"
            const val PRODUCT = "product"
        }
    }

    /**
     * Initialise specification properties.
     */
    fun onInit() {
        trackerProperties.run {
            with(sdkSettings.tracking) {
                // isLoggedInProvider is invoked once during onInit, and its result is what gets
                // passed as the session property.
                addSessionProperty(Property.LOGGED_IN, isLoggedInProvider())
                trackingProperties
                    ?.let { properties ->
                        addSessionProperty(Property.BRAND_SHORT, properties.brandShort)
                        addSessionProperty(Property.PRODUCT, properties.product)
                    }
                    ?: monitor.sendException(AmaliaMissingTrackingPropertiesException())
            }
        }
    }

    /**
     * Created only to be reported to the monitor when tracking properties are missing; onInit
     * never throws it.
     */
    class AmaliaMissingTrackingPropertiesException : IllegalStateException()
}
