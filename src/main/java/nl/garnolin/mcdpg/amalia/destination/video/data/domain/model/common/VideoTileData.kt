package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * A tile of one video production, shown as a bar, a square or either (responsive).
 */
sealed interface VideoTileData : TileData {
    val id: String
    val isPlaying: Boolean
    val title: String
    val duration: String
    val imageUrl: String
    val authMarkerType: AuthMarkerType
    val link: NavLink
    val teaserMetaData: TeaserMetaData
}
