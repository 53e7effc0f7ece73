package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Data model for the VideoSquare component.
 *
 * @param id the unique identifier for this video
 * @param isPlaying whether this video is currently playing
 * @param title the title of the video
 * @param duration the text overlay showing the duration of the video
 * @param imageUrl the imageUrl of the video thumbnail
 * @param authMarkerType the auth type of this video, no marker by default
 * @param link the link to navigate to onClick
 * @param teaserMetaData holds the metadata that is to be shown under the video
 */
data class VideoSquareData(
    override val id: String,
    override val isPlaying: Boolean = false,
    override val title: String,
    override val duration: String,
    override val imageUrl: String,
    override val authMarkerType: AuthMarkerType = AuthMarkerType.None,
    override val link: NavLink,
    override val teaserMetaData: TeaserMetaData,
) : VideoTileData
