package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * The production to play at the top of the overlay, its live event and the link to play next.
 */
data class AmaliaVideoPlayerData(
    val production: String,
    val title: String? = null,
    val shareUrl: String? = null,
    val liveEvent: AmaliaVideoLiveEventData? = null,
    val autoPlayNextLink: AmaliaVideoNavLink.Internal? = null,
) : AmaliaVideoComponent
