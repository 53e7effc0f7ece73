package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A podcast show teaser.
 */
data class AmaliaPodcastShowData(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    override val link: AmaliaVideoNavLink,
    override val teaserMetaData: AmaliaVideoTeaserMetaData? = null,
) : AmaliaVideoTileComponent
