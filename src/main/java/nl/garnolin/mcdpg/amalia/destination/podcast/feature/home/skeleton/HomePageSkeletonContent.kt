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
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

/**
 * Extension on LazyListScope, so each call below adds separate entries to the caller's lazy list.
 * rowTileCount sets the tile count of each row section and albumTileCount sets the album count; a
 * negative count makes List() throw IllegalArgumentException.
 */
@Suppress("LongParameterList")
fun LazyListScope.HomePageSkeletonContent(
    sectionIndex: Int,
    showContinueListening: Boolean,
    rowTileCount: Int = 5,
    albumTileCount: Int = 25,
) {
    item {
        CoverArtSectionPreview()
    }

    // Only this preview item depends on the flag. The ContinueListeningSection further down is
    // always added.
    if (showContinueListening) {
        item {
            ContinueListenSectionItemPreview()
        }
    }

    item {
        Spacer(modifier = Modifier.height(16.dp))
    }

    item {
        // Click callbacks are empty because skeleton tiles are not interactive. shimmer = true
        // draws placeholders instead of content.
        PodcastHighlightSection(createHighLightSkeletonData(rowTileCount), {
            _, _ ->
        }, shimmer = true)
    }

    item {
        Spacer(modifier = Modifier.height(8.dp))
    }

    item {
        ContinueListeningSection(
            sectionData = createContinueListeningSectionSkeletonData(rowTileCount),
            onItemClicked = { _, _ ->
            },
            onTitleClicked = {
            },
            shimmer = true,
        )
    }

    item {
        Spacer(modifier = Modifier.height(16.dp))
    }

    item {
        EpisodeSection(createEpisodeSectionSkeletonData(rowTileCount), { _, _ ->
        }, shimmer = true)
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
        shimmer = true,
    )
}

/**
 * Every album has an empty id and imageUrl, so only the lorem ipsum texts give the tiles their
 * shape. A count of 0 gives a section with no albums.
 */
private fun createAlbumSectionSkeletonData(count: Int): HomeSectionData.PodcastAlbum {
    val title = AmaliaLoremIpsumTextGenerator.generate(12)
    val podcastAlbums =
        List(count) {
            PodcastAlbum(
                id = "",
                podcastName = AmaliaLoremIpsumTextGenerator.generate(16),
                quote = AmaliaLoremIpsumTextGenerator.generate(12),
                imageUrl = "",
            )
        }

    return HomeSectionData.PodcastAlbum(
        title = title,
        podcastAlbumItems = podcastAlbums,
    )
}

private fun createContinueListeningSectionSkeletonData(count: Int): HomeSectionData.ContinueListening {
    val title = AmaliaLoremIpsumTextGenerator.generate(12)
    val continueListeningItems =
        List(count) {
            // Every field is empty, zero or false. The shimmer placeholder gives these tiles their
            // look.
            HistoryItemInProgress(
                orderId = "",
                externalId = "",
                imageUrl = "",
                containerTitle = "",
                playheadPosition = 0,
                totalDuration = 0,
                isAudio = false,
            )
        }

    return HomeSectionData.ContinueListening(
        title = title,
        items = continueListeningItems,
    )
}

private fun createEpisodeSectionSkeletonData(count: Int): HomeSectionData.Episode {
    val title = AmaliaLoremIpsumTextGenerator.generate(12)
    val episodes =
        List(count) {
            Episode(
                id = "",
                podcastName = AmaliaLoremIpsumTextGenerator.generate(5),
                quote = AmaliaLoremIpsumTextGenerator.generate(20),
                podcastTitle = AmaliaLoremIpsumTextGenerator.generate(16),
                publishedDate = AmaliaLoremIpsumTextGenerator.generate(12),
                imageUrl = "",
                isEntitlementProtected = false,
            )
        }

    return HomeSectionData.Episode(
        title = title,
        episodes = episodes,
    )
}

/**
 * title is null, unlike the other skeleton sections, which all get a generated title.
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
        podcastHighlights = podcastHighlights,
    )
}

@Composable
@androidx.compose.ui.tooling.preview.Preview
fun PreviewHomePageSkeletonContent() {
    Preview {
        LazyColumn {
            // Passing true for showContinueListening makes the preview include the optional
            // section.
            HomePageSkeletonContent(1, true)
        }
    }
}
