/*
 * Converts one tile response into the matching tile model. The fields all types share are derived
 * up front, then the tile's type picks the class and its teaser type.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.authLevelFromName
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoTileResponse

/**
 * Maps a tile by its type; anything else, and the tile types the video pages don't show, give null.
 * [publishMetadata] is the teaser meta data to report for it, built from the list type when null.
 */
internal class VideoTileMapper(private val linkMapper: VideoLinkMapper) {
    fun map(
        listType: AmaliaVideoTeaserMetaData.ListType,
        component: VideoTileResponse,
        publishMetadata: AmaliaVideoTeaserMetaData?,
    ): AmaliaVideoTileComponent? {
        // Input that isn't a TileComponent gives null before anything is read.
        val tile = component as? TileComponent ?: return null
        val id = tile.assetIdString
        val link = linkMapper.map(tile.link)
        // A missing image gives an empty URL. A missing duration stays null; otherwise it is the
        // raw millisecond count as text, so 90000 becomes "90000".
        val imageUrl = tile.image?.buildUrl().orEmpty()
        val duration = tile.durationMs?.toString()
        val authLevel = authLevelFromName(tile.authLevel)
        // Given publish meta data wins for every type. Otherwise the component name is the
        // lowercased tile type, so Square gives "square", with no list title.
        fun meta(type: AmaliaVideoTeaserMetaData.Type) = publishMetadata
            ?: AmaliaVideoTeaserMetaData(type, tile.type.name.lowercase(), null, listType)
        // Bar, square and responsive tiles report VideoItem, posters VideoSeries, and podcast row
        // items AudioSeries; other types give null, which the callers drop with mapNotNull.
        return when (tile.type) {
            TileComponent.Type.Bar -> AmaliaVideoBarData(id, tile.title.orEmpty(), imageUrl, duration, authLevel, false, link, meta(AmaliaVideoTeaserMetaData.Type.VideoItem))
            TileComponent.Type.Square -> AmaliaVideoSquareData(id, tile.title.orEmpty(), imageUrl, duration, authLevel, false, link, meta(AmaliaVideoTeaserMetaData.Type.VideoItem))
            TileComponent.Type.Responsive -> AmaliaVideoResponsiveData(id, tile.title.orEmpty(), imageUrl, duration, authLevel, false, link, meta(AmaliaVideoTeaserMetaData.Type.VideoItem))
            // Posters keep the label but take no duration or auth level; podcast rows use an empty
            // subtitle when none is sent.
            TileComponent.Type.Poster -> AmaliaVideoPosterData(id, tile.title.orEmpty(), tile.label, imageUrl, link, meta(AmaliaVideoTeaserMetaData.Type.VideoSeries))
            TileComponent.Type.PodcastRowItem -> AmaliaPodcastShowData(id, tile.title.orEmpty(), tile.subTitle.orEmpty(), imageUrl, link, meta(AmaliaVideoTeaserMetaData.Type.AudioSeries))
            else -> null
        }
    }
}
