/*
 * Converts tile components into podcast domain models one-to-one, keeping list order and size.
 * Missing titles, subtitles and images become empty strings rather than nulls. The image URL comes
 * from the tile image's buildUrl when an image is present.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home

import nl.garnolin.mcdpg.amalia.destination.data.ext.contentAccessCategory
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.model.Image

internal class HomeTileMapper {
    /**
     * The tile's subTitle is stored as the album's episode count text; no number is parsed from
     * it.
     */
    fun mapToPodcastAlbums(list: List<TileComponent>): List<PodcastAlbum> {
        return list.map { tile ->
            val imageSourceUri = tile.image?.buildUrl()
            PodcastAlbum(
                id = tile.assetIdString,
                name = tile.title.orEmpty(),
                episodeCountText = tile.subTitle.orEmpty(),
                imageUrl = imageSourceUri.orEmpty(),
            )
        }
    }

    /**
     * Here the same subTitle field becomes the highlight's description.
     */
    fun mapToPodcastHighlights(list: List<TileComponent>): List<PodcastHighlight> {
        return list.map { tile ->
            val imageSourceUri = tile.image?.buildUrl()
            PodcastHighlight(
                id = tile.assetIdString,
                name = tile.title.orEmpty(),
                description = tile.subTitle.orEmpty(),
                imageUrl = imageSourceUri.orEmpty(),
            )
        }
    }

    /**
     * The title prefix comes from titlePrefix and the podcast name from superTitle. isPremium is derived from the
     * tile's content access category.
     */
    fun mapToPodcastEpisodes(list: List<TileComponent>): List<Episode> {
        // No tile type is checked here. HomeSectionMapper only calls this when every tile in the
        // list is Single.
        return list.map { tile ->
            val imageSourceUri = tile.image?.buildUrl()
            Episode(
                id = tile.assetIdString,
                titlePrefix = tile.titlePrefix.orEmpty(),
                title = tile.title.orEmpty(),
                subtitle = tile.subTitle.orEmpty(),
                podcastName = tile.superTitle.orEmpty(),
                imageUrl = imageSourceUri.orEmpty(),
                isPremium = tile.contentAccessCategory.isPremium(),
            )
        }
    }
}
