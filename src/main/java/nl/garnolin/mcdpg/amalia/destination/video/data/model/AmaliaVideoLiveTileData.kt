package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A teaser of a live event.
 */
data class AmaliaVideoLiveTileData(
    val id: String,
    val title: String,
    val imageUrl: String,
    val liveEvent: AmaliaVideoLiveEventData? = null,
    val authLevel: AmaliaVideoAuthLevel = AmaliaVideoAuthLevel.FREE,
    override val link: AmaliaVideoNavLink,
    override val teaserMetaData: AmaliaVideoTeaserMetaData? = null,
) : AmaliaVideoTileComponent
