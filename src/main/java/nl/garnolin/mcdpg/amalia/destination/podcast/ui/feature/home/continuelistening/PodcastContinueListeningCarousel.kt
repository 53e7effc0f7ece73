/*
 * Adds a continue-listening section to a lazy list as one item: an optional title above a
 * horizontally scrolling row of episode tiles. Taps and play presses on each tile become
 * PodcastHomeAction values sent to onAction, tagged with the episode's position and the section's
 * index. A preview renders the section inside a LazyColumn with mock data and shows toasts for
 * play and click actions.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening

import android.widget.Toast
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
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
 * As a LazyListScope extension it must be called inside a lazy list builder; the title and row
 * form a single item, so they scroll vertically together while the inner LazyRow scrolls sideways.
 */
internal fun LazyListScope.PodcastContinueListeningCarousel(
    section: AmaliaPodcastDestinationHomePageSection.ContinueListening,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) = item {
    // A null title skips the heading only; the row of episodes is still shown.
    section.title?.let { title ->
        SectionTitle(
            title = title,
            showAsSkeleton = showAsSkeleton,
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
        )
    }

    // Padding goes in contentPadding rather than a padding modifier, so the first and last tiles
    // start inset but scrolled tiles can reach the screen edge.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        // The index is the episode's position within section.items; together with sectionIndex it
        // lets the action handler locate the tapped episode on the home page.
        itemsIndexed(section.items) { index, episode ->
            val homeActions = episode.getHomeActions(
                isBookmarkingEnabled = isBookmarkingEnabled,
                isContinueListeningItem = true,
                onAction = onAction,
            )
            // With showAsSkeleton true, both the title and every tile get the skeleton treatment.
            // The play handler computes futureEpisodes from the tapped index only when pressed, so
            // an episode at index 2 passes section.items.futureEpisodes(2) along with index 2.
            PodcastEpisodeTile(
                modifier = Modifier
                    .width(PodcastHomeDefaults.episodeWidth)
                    .skeleton(showAsSkeleton = showAsSkeleton),
                episode = episode,
                onClick = { onAction(PodcastHomeAction.EpisodeClick(index, sectionIndex, episode)) },
                onPlayClick = {
                    val items = section.items.futureEpisodes(index)
                    onAction(PodcastHomeAction.EpisodePlay(episode, items, index, sectionIndex))
                },
                actions = homeActions,
            )
        }
    }
}

@Preview
@Composable
internal fun PreviewPodcastEpisodeCarousel(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        val section = PodcastHomeMockData.continueListening

        // The context is read during composition and captured by the callback, because
        // LocalContext cannot be read inside the non-composable onAction lambda.
        val context = LocalContext.current
        LazyColumn {
            PodcastContinueListeningCarousel(
                section = section,
                sectionIndex = 0,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                isBookmarkingEnabled = true,
                onAction = {
                    if (it is PodcastHomeAction.EpisodePlay) {
                        // Only play and click actions show a toast; any other action is ignored in
                        // the preview.
                        Toast.makeText(context, "CONTINUE WATCHING PLAY: ${it.episode.title}", Toast.LENGTH_LONG).show()
                    }
                    if (it is PodcastHomeAction.EpisodeClick) {
                        Toast.makeText(context, "CONTINUE WATCHING: ${it.episode.title}", Toast.LENGTH_LONG).show()
                    }
                },
            )
        }
    }
}
