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
     * Each tile maps to exactly one item, in order. A missing title, subtitle or image becomes an
     * empty string.
     */
    fun mapToPodcastAlbums(list: List<TileComponent>): List<PodcastAlbum> {
        return list.map { tile ->
            val imageSourceUri = tile.image?.buildUrl()
            PodcastAlbum(
                id = tile.assetIdString,
                title = tile.title.orEmpty(),
                subTitle = tile.subTitle.orEmpty(),
                imageSourceUri = imageSourceUri.orEmpty(),
            )
        }
    }

    fun mapToPodcastHighlights(list: List<TileComponent>): List<PodcastHighlight> {
        return list.map { tile ->
            val imageSourceUri = tile.image?.buildUrl()
            PodcastHighlight(
                id = tile.assetIdString,
                title = tile.title.orEmpty(),
                subTitle = tile.subTitle.orEmpty(),
                imageSourceUri = imageSourceUri.orEmpty(),
            )
        }
    }

    /**
     * showName comes from titlePrefix and caption from superTitle. isPremium is derived from the
     * tile's content access category.
     */
    fun mapToPodcastEpisodes(list: List<TileComponent>): List<Episode> {
        return list.map { tile ->
            val imageSourceUri = tile.image?.buildUrl()
            Episode(
                id = tile.assetIdString,
                showName = tile.titlePrefix.orEmpty(),
                title = tile.title.orEmpty(),
                subtitle = tile.subTitle.orEmpty(),
                caption = tile.superTitle.orEmpty(),
                imageSourceUri = imageSourceUri.orEmpty(),
                isPremium = tile.contentAccessCategory.isPremium(),
            )
        }
    }
}
