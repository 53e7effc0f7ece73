package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * An item of a list, grid or carousel.
 */
sealed interface AmaliaVideoTileComponent {
    val link: AmaliaVideoNavLink
    val teaserMetaData: AmaliaVideoTeaserMetaData?
}
