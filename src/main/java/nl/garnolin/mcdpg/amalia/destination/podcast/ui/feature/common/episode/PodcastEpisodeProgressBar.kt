/*
 * Draws an episode's listening progress as a themed linear bar.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * How far the listener got in the episode.
 */
@Composable
internal fun PodcastEpisodeProgressBar(
    episode: AmaliaPodcastDestinationEpisode,
    modifier: Modifier = Modifier,
) {
    // progress is passed as a lambda, so it is read at draw time. A fraction such as 0.25 fills a
    // quarter of the bar, and the unfilled track uses the skeleton background colour.
    LinearProgressIndicator(
        progress = { episode.progress },
        modifier = modifier,
        color = LocalPodcastDestinationTheme.current.colors.progress,
        trackColor = LocalPodcastDestinationTheme.current.colors.skeletonBackground,
    )
}
