/*
 * Renders a horizontally scrolling row of bookmarked podcast episode tiles and turns taps on them
 * into PodcastHomeAction events for the caller's onAction callback. Each event carries the tile's
 * position and the carousel's sectionIndex, so one handler can tell which item of which home
 * section was used. A play press also sends the episodes derived by futureEpisodes from the same
 * list at that tile's index. Skeleton display is applied per tile through a modifier, so the
 * layout stays the same while loading.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.ext.futureEpisodes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getHomeActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PodcastBookmarksCarousel(
    episodes: List<AmaliaPodcastDestinationEpisode>,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    showAsSkeleton: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
) {
    // spacedBy puts itemSpacing only between tiles, not before the first or after the last tile.
    val horizontalArrangement = Arrangement.spacedBy(itemSpacing)
    // As contentPadding, this inset scrolls with the items, so the outer tiles start
    // horizontalPadding in from the edges.
    val contentPadding = PaddingValues(horizontal = horizontalPadding)

    LazyRow(
        Modifier
            .fillMaxWidth(),
        contentPadding = contentPadding,
        reverseLayout = false,
        horizontalArrangement = horizontalArrangement,
    ) {
        // episodeIndex is the position in episodes, so with three bookmarks the tiles report 0, 1
        // and 2 alongside the shared sectionIndex.
        itemsIndexed(episodes) { episodeIndex, episode ->
            PodcastEpisodeTile(
                episode = episode,
                onClick = { onAction(PodcastHomeAction.EpisodeClick(episodeIndex, sectionIndex, episode)) },
                onPlayClick = {
                    onAction(PodcastHomeAction.EpisodePlay(episode, episodes.futureEpisodes(episodeIndex), episodeIndex, sectionIndex))
                },
                actions = episode.getHomeActions(isBookmarkingEnabled, isBookmarkItem = true, onAction = onAction),
                modifier = Modifier
                    .width(PodcastHomeDefaults.episodeWidth)
                    .skeleton(showAsSkeleton = showAsSkeleton),
            )
        }

        // Placeholder item shown when there are no bookmarked episodes
        if (episodes.isEmpty()) {
            item { }
        }
    }
}

@Preview
@Composable
internal fun PreviewPodcastBookmarksCarousel(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    // The preview root receives the given theme type and an empty content block.
    PodcastDestinationPreviewRoot(themeType = themeType) {

    }
}
