/*
 * Fills a lazy list with a placeholder version of the podcast home page. HomePageSkeletonContent
 * adds spacer items and each home section in a fixed order. Every section gets fake data from the
 * private factory functions below and is drawn with showAsSkeleton set, so only the layout shows.
 * The factories build lists sized by the tile counts passed in. They fill text fields with output
 * from AmaliaLoremIpsumTextGenerator and leave ids and image URLs empty. The preview at the end
 * draws the whole skeleton inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.common.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album.PodcastAlbumSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.ContinueListeningSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode.EpisodeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight.PodcastHighlightSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist.MyListTouchPoint
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

/**
 * As an extension on LazyListScope, this must be called from inside a lazy list's content block.
 * The items it adds appear in call order. rowTileCount sizes the highlight, continue listening and
 * episode sections, and albumTileCount sizes only the album section. sectionIndex is passed on
 * only to PodcastAlbumSection. With the defaults, each of the three row sections gets 5 tiles and
 * the album section gets 25. A count of 0 gives those sections empty item lists.
 */
@Suppress("LongParameterList")
fun LazyListScope.HomePageSkeletonContent(
    sectionIndex: Int,
    showMyList: Boolean,
    rowTileCount: Int = 5,
    albumTileCount: Int = 25,
) {
    item {
        Spacer(modifier = Modifier.height(10.dp))
    }

    // Only the My List touch point depends on the flag. The ContinueListeningSection further down
    // is always added.
    if (showMyList) {
        item {
            MyListTouchPoint({}, "", true)
        }
    }

    item {
        Spacer(modifier = Modifier.height(16.dp))
    }

    item {
        // Click callbacks are empty because skeleton tiles are not interactive. showAsSkeleton = true
        // draws placeholders instead of content.
        PodcastHighlightSection(createHighLightSkeletonData(rowTileCount), {
            _, _ ->
        }, showAsSkeleton = true)
    }

    item {
        Spacer(modifier = Modifier.height(8.dp))
    }

    // This section takes both an item click callback and a remove callback, and both are no-ops
    // here.
    item {
        ContinueListeningSection(
            section = createContinueListeningSectionSkeletonData(rowTileCount),
            onItemClick = { _, _ ->
            },
            onItemRemove = {
            },
            showAsSkeleton = true,
        )
    }

    item {
        Spacer(modifier = Modifier.height(16.dp))
    }

    item {
        EpisodeSection(createEpisodeSectionSkeletonData(rowTileCount), { _, _ ->
        }, showAsSkeleton = true)
    }

    item {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // The album section adds its own items to this list scope.
    PodcastAlbumSection(
        createAlbumSectionSkeletonData(albumTileCount),
        sectionIndex,
        { _, _ ->
        },
        showAsSkeleton = true,
    )
}

/**
 * Builds count albums that all share an empty id and image URL, with generated name and episode
 * count text. The section title is generated as well. For example, count = 25 yields 25 entries
 * with identical empty ids.
 */
private fun createAlbumSectionSkeletonData(count: Int): HomeSectionData.PodcastAlbum {
    val title = AmaliaLoremIpsumTextGenerator.generate(12)
    val podcastAlbums =
        List(count) {
            PodcastAlbum(
                id = "",
                name = AmaliaLoremIpsumTextGenerator.generate(16),
                episodeCountText = AmaliaLoremIpsumTextGenerator.generate(12),
                imageUrl = "",
            )
        }

    return HomeSectionData.PodcastAlbum(
        title = title,
        items = podcastAlbums,
    )
}

/**
 * Builds count in-progress history items. Unlike the other factories, only the section title comes
 * from the generator here.
 */
private fun createContinueListeningSectionSkeletonData(count: Int): HomeSectionData.ContinueListening {
    val title = AmaliaLoremIpsumTextGenerator.generate(12)
    val continueListeningItems =
        List(count) {
            // Every field is empty, zero or false. The skeleton placeholder gives these tiles their
            // look.
            HistoryItemInProgress(
                id = "",
                title = "",
                imageUrl = "",
                sourceType = "",
                elapsedTimeInMillis = 0,
                totalTimeInMillis = 0,
                isPremium = false,
            )
        }

    return HomeSectionData.ContinueListening(
        title = title,
        items = continueListeningItems,
    )
}

/**
 * Builds count episodes with empty ids and image URLs, not premium, and generated prefix, title,
 * subtitle and podcast name text.
 */
private fun createEpisodeSectionSkeletonData(count: Int): HomeSectionData.Episode {
    val title = AmaliaLoremIpsumTextGenerator.generate(12)
    val episodes =
        List(count) {
            Episode(
                id = "",
                titlePrefix = AmaliaLoremIpsumTextGenerator.generate(5),
                title = AmaliaLoremIpsumTextGenerator.generate(20),
                subtitle = AmaliaLoremIpsumTextGenerator.generate(16),
                podcastName = AmaliaLoremIpsumTextGenerator.generate(12),
                imageUrl = "",
                isPremium = false,
            )
        }

    return HomeSectionData.Episode(
        title = title,
        items = episodes,
    )
}

/**
 * Builds count highlights from positional arguments: empty first and fourth values and two
 * generated strings. The section title is null, unlike the other factories, which all generate
 * one.
 */
private fun createHighLightSkeletonData(count: Int): HomeSectionData.PodcastHighlight {
    val podcastHighlights =
        List(count) {
            PodcastHighlight(
                "",
                AmaliaLoremIpsumTextGenerator.generate(12),
                AmaliaLoremIpsumTextGenerator.generate(256),
                "",
            )
        }

    return HomeSectionData.PodcastHighlight(
        title = null,
        items = podcastHighlights,
    )
}

/**
 * The preview passes 1 as sectionIndex and keeps the default tile counts.
 */
@Composable
@androidx.compose.ui.tooling.preview.Preview
fun PreviewHomePageSkeletonContent() {
    Preview {
        LazyColumn {
            // Passing true for showMyList makes the preview include the optional touch point.
            HomePageSkeletonContent(1, true)
        }
    }
}
