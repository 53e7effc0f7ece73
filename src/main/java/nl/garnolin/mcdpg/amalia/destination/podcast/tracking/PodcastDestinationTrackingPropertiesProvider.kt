/*
 * Writes shared tracker properties for the podcast destination. onInit stores the logged-in state
 * and, when the core settings carry tracking properties, the brand and product. Without those
 * properties it reports an exception to the monitor instead. onPlayPodcast sets the playback mode
 * on a podcast's player entry.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.tracking

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import tracker.TrackerProperties

class PodcastDestinationTrackingPropertiesProvider(
    private val trackerProperties: TrackerProperties,
    private val podcastMediaSourceFactory: MyChannelsPodcastMediaSource.Factory,
    private val monitor: Monitor,
    private val coreSettings: AmaliaCoreSettings,
) {
    companion object {
        private const val VALUE_PODCAST_DESTINATION = "native-overlay"

        object Property {
            const val PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
            const val LOGGED_IN = "loggedIn"
            const val BRAND_SHORT = "brandShort"
            const val PRODUCT = "product"
        }
    }

    fun onInit() {
        coreSettings.tracking.apply {
            // isLoggedInProvider is called once, here, so the stored value is the state at init
            // and this class does not refresh it.
            trackerProperties.set(
                key = Property.LOGGED_IN,
                value = isLoggedInProvider(),
            )
            // apply only scopes this. A null trackingProperties leaves brand and product unset and
            // sends AmaliaMissingTrackingPropertiesException to the monitor rather than throwing.
            trackingProperties.apply {
                if (this != null) {
                    trackerProperties.set(
                        key = Property.BRAND_SHORT,
                        value = brandShort,
                    )
                    trackerProperties.set(
                        key = Property.PRODUCT,
                        value = product,
                    )
                } else {
                    monitor.sendException(AmaliaMissingTrackingPropertiesException())
                }
            }
        }
    }

    class AmaliaMissingTrackingPropertiesException : IllegalStateException()

    fun onPlayPodcast(mcId: String) {
        trackerProperties.setPlayerProperty(
            getDefaultPlayerKey(mcId),
            Property.PLAYER_PLAYBACK_MODE,
            VALUE_PODCAST_DESTINATION,
        )
    }

    /**
     * The player property is keyed by the uniqueIdentifier of a media source that the factory
     * builds from the id on each call.
     */
    private fun getDefaultPlayerKey(mcId: String): String {
        val mediaSource = podcastMediaSourceFactory.create(mcId)
        return mediaSource.uniqueIdentifier
    }
}
