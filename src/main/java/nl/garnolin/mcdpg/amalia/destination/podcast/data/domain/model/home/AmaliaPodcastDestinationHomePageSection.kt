/*
 * Models each kind of podcast home section as one subtype, so a list of sections can be rendered
 * with an exhaustive when. Every subtype carries a title next to its own items.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * One section of the podcast home page, in the order the server lists them.
 */
sealed interface AmaliaPodcastDestinationHomePageSection {
    /**
     * The title may be empty: the home use case builds Bookmarks with an empty title and passes
     * other titles through orEmpty().
     */
    val title: String

    data class HeroBlock(override val title: String, val items: List<AmaliaPodcastDestinationHeroSeries>) : AmaliaPodcastDestinationHomePageSection
    /**
     * The home use case chooses AlbumGrid when a section's first child is a GridListComponent, and
     * AlbumList when that child is a carousel.
     */
    data class AlbumGrid(override val title: String, val items: List<AmaliaPodcastDestinationAlbum>) : AmaliaPodcastDestinationHomePageSection
    data class AlbumList(override val title: String, val items: List<AmaliaPodcastDestinationAlbum>) : AmaliaPodcastDestinationHomePageSection
    data class HighlightList(override val title: String, val items: List<AmaliaPodcastDestinationHighlight>) : AmaliaPodcastDestinationHomePageSection
    data class EpisodeList(override val title: String, val items: List<AmaliaPodcastDestinationEpisode>) : AmaliaPodcastDestinationHomePageSection
    data class ContinueListening(override val title: String, val items: List<AmaliaPodcastDestinationEpisode>) : AmaliaPodcastDestinationHomePageSection
    data class Bookmarks(override val title: String, val items: List<AmaliaPodcastDestinationEpisode>) : AmaliaPodcastDestinationHomePageSection
    /**
     * Both lists default to empty persistent lists, so a Favourites section can be built with a
     * title alone.
     */
    data class Favourites(
        override val title: String,
        val items: ImmutableList<Favourite> = persistentListOf(),
        val teasers: ImmutableList<Favourite> = persistentListOf(),
    ) : AmaliaPodcastDestinationHomePageSection
    data class AudioBundle(
        override val title: String,
        val description: String?,
        val items: List<AmaliaPodcastDestinationArticleAudio>,
    ) : AmaliaPodcastDestinationHomePageSection
}
