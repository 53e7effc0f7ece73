/*
 * Draws an episode's series title as one line of small body text in the destination's colours.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The line under an episode's title: the series it belongs to.
 */
@Composable
internal fun PodcastEpisodeLabel(
    episode: AmaliaPodcastDestinationEpisode,
    modifier: Modifier = Modifier,
) {
    // Long titles are cut to one line with an ellipsis. Colour and style come from
    // LocalPodcastDestinationTheme, so this must run inside Theme or the read throws.
    Text(
        text = episode.podcastTitle,
        modifier = modifier,
        color = LocalPodcastDestinationTheme.current.colors.bodyText,
        style = LocalPodcastDestinationTheme.current.typography.smallBody,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
