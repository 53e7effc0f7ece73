package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A show teaser shown as a poster.
 */
data class AmaliaVideoPosterData(
    val showId: String,
    val title: String,
    val label: String? = null,
    val imageUrl: String,
    override val link: AmaliaVideoNavLink,
    override val teaserMetaData: AmaliaVideoTeaserMetaData? = null,
) : AmaliaVideoTileComponent
