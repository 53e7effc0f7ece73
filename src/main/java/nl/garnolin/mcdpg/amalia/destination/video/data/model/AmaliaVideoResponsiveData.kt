package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A video teaser shown as a responsive tile; [isPlaying] marks the production playing in the overlay.
 */
data class AmaliaVideoResponsiveData(
    val id: String,
    val title: String,
    val imageUrl: String,
    val duration: String? = null,
    val authLevel: AmaliaVideoAuthLevel = AmaliaVideoAuthLevel.FREE,
    val isPlaying: Boolean = false,
    override val link: AmaliaVideoNavLink,
    override val teaserMetaData: AmaliaVideoTeaserMetaData? = null,
) : AmaliaVideoTileComponent
