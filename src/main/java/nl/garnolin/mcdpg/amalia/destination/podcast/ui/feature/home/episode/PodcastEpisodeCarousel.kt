/*
 * Adds one home page item to a lazy list, holding an optional section title above a horizontally
 * scrolling row of episode tiles. Each tile turns its click, play and extra actions into
 * PodcastHomeAction values passed to the caller's onAction. These carry the tile's position in the
 * row together with the section's position on the page. The showAsSkeleton flag is applied to the
 * title and to every tile. A preview renders the carousel with mock data inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.ext.futureEpisodes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getHomeActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Adds a home page item with an optional section title and a horizontal row of episode tiles.
 */
internal fun LazyListScope.PodcastEpisodeCarousel(
    section: AmaliaPodcastDestinationHomePageSection.EpisodeList,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) = item {
    // When the section has no title, only the row is shown; the title uses the same horizontal
    // padding as the row's content padding, so it lines up with the first tile.
    section.title?.let { title ->
        SectionTitle(
            title = title,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            showAsSkeleton = showAsSkeleton,
        )
    }
    // Padding is given as contentPadding rather than a padding modifier, so the first and last
    // tiles start inset but tiles can still scroll through the padded edges; spacedBy adds the gap
    // only between tiles, not at the ends.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        // index counts from zero within this section only; with sectionIndex it pins a tile on the
        // page, so clicking the third tile of the first section sends EpisodeClick(2, 0, episode).
        // Play also passes what futureEpisodes derives from the section's items for that index.
        itemsIndexed(section.items) { index, episode ->
            PodcastEpisodeTile(
                episode = episode,
                onClick = {
                    onAction(PodcastHomeAction.EpisodeClick(index, sectionIndex, episode))
                },
                onPlayClick = {
                    onAction(
                        PodcastHomeAction.EpisodePlay(
                            episode,
                            section.items.futureEpisodes(index),
                            index,
                            sectionIndex,
                        ),
                    )
                },
                actions = episode.getHomeActions(isBookmarkingEnabled, onAction = onAction),
                modifier = Modifier
                    .width(PodcastHomeDefaults.episodeWidth)
                    .skeleton(showAsSkeleton = showAsSkeleton),
            )
        }
    }
}

/**
 * Takes the theme type as a parameter so the same preview can be rendered under each theme.
 */
@Composable
internal fun PreviewPodcastEpisodeCarousel(themeType: MCDPGPodcastDestinationThemeType) =
    PodcastDestinationPreviewRoot(themeType) {
        // The carousel is an extension on LazyListScope, so it can only be called inside a lazy
        // list builder such as this one.
        LazyColumn {
            // Actions are ignored here and showAsSkeleton keeps its default of false, so tiles
            // render with full content.
            PodcastEpisodeCarousel(
                section = PodcastHomeMockData.episodeList,
                sectionIndex = 0,
                itemSpacing = 8.dp,
                horizontalPadding = 16.dp,
                isBookmarkingEnabled = true,
                onAction = {},
            )
        }
    }
