/*
 * Fills a lazy list with a placeholder home page built from lorem ipsum text and blank ids, so the
 * real section layout can be drawn before data arrives. Nine fixed sections go one by one through
 * HomePageSection with empty favourites and the same constant arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton

import androidx.compose.foundation.lazy.LazyListScope

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import kotlin.time.Duration
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastEpisodeType
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePageSection

/**
 * Grid rows are fixed, so the grid length scales with the columns. For example, columnCount 3
 * gives 3 * 5 = 15 albums.
 */
private const val GridRowCount: Int = 5

/**
 * columnCount sets the grid size here and is also passed on to each HomePageSection. swimlaneSize
 * sets how many items each horizontal list gets.
 */
internal fun LazyListScope.HomePageSkeleton(
    columnCount: Int,
    swimlaneSize: Int = 10,
) {
    val longText = AmaliaLoremIpsum.long
    val shortText = AmaliaLoremIpsum.short

    // One placeholder instance of each kind is shared by all shimmering items
    val episode = AmaliaPodcastDestinationEpisode(
        "",
        longText,
        longText,
        longText,
        longText,
        null,
        null,
        false,
        Duration.ZERO,
        Duration.ZERO,
        AmaliaPodcastEpisodeType.Full,
    )
    // List(size) { episode } repeats one reference, so no extra episode objects are made.
    val episodes = List(swimlaneSize) { episode }
    val highlight = AmaliaPodcastDestinationHighlight("", "", "", "")
    val highlights = List(swimlaneSize) { highlight }
    val album = AmaliaPodcastDestinationAlbum("", "", "", "")
    // This one section object fills four of the slots below, giving four identical album rows.
    val albumList = AmaliaPodcastDestinationHomePageSection.AlbumList(
        shortText,
        List(swimlaneSize) { album },
    )
    // The grid must hold whole rows, so its length is columnCount times GridRowCount rather than
    // swimlaneSize.
    val gridAlbums = List(columnCount * GridRowCount) { album }

    // The list order is the top-to-bottom order in which the placeholder sections are added to the
    // lazy list.
    listOf(
        AmaliaPodcastDestinationHomePageSection.ContinueListening(shortText, episodes),
        AmaliaPodcastDestinationHomePageSection.Bookmarks(shortText, episodes),
        AmaliaPodcastDestinationHomePageSection.EpisodeList(shortText, episodes),
        AmaliaPodcastDestinationHomePageSection.HighlightList(shortText, highlights),
        albumList,
        albumList,
        albumList,
        albumList,
        AmaliaPodcastDestinationHomePageSection.AlbumGrid(shortText, gridAlbums),
    ).forEach { section ->
        HomePageSection(
            section,
            FavouritesParameters.EMPTY,
            columnCount,
            0,
            false,
            false,
            {},
            true,
        )
    }
}
