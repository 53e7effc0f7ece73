package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A video teaser shown as a square tile; [isPlaying] marks the production playing in the overlay.
 */
data class AmaliaVideoSquareData(
    val id: String,
    val title: String,
    val imageUrl: String,
    val duration: String? = null,
    val authLevel: AmaliaVideoAuthLevel = AmaliaVideoAuthLevel.FREE,
    val isPlaying: Boolean = false,
    override val link: AmaliaVideoNavLink,
    override val teaserMetaData: AmaliaVideoTeaserMetaData? = null,
) : AmaliaVideoTileComponent
