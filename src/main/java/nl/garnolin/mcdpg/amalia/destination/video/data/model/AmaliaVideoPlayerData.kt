package nl.garnolin.mcdpg.amalia.destination.video.data.model

import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoAuthLevel

/**
 * The production to play at the top of the overlay, its live event and the link to play next.
 */
data class AmaliaVideoPlayerData(
    val production: String,
    val title: String? = null,
    val shareUrl: String? = null,
    val liveEvent: AmaliaVideoLiveEventData? = null,
    val autoPlayNextLink: AmaliaVideoNavLink.Internal? = null,
    val authLevel: AmaliaVideoAuthLevel = AmaliaVideoAuthLevel.FREE,
    /** When this page was fetched, so that a refetch of the same production rebuilds its player. */
    val fetchTimestamp: Long = System.currentTimeMillis(),
) : AmaliaVideoComponent {
    val productionId: String get() = production
}
