/*
 * Renders one full-width row of controls for a podcast episode: an action bar on the left, then a
 * minutes label, an optional progress bar and a play button on the right. Both the label text and
 * whether the progress bar appears depend on episode.hasProgress. Semantics are cleared on the
 * action bar and the play button, so accessibility services do not treat them as separate nodes.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationDurationFormatter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationPlayButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastEpisodeControls(
    episode: AmaliaPodcastDestinationEpisode,
    onPlayClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PodcastEpisodeActionBar(
            actions = actions,
            modifier = Modifier.clearAndSetSemantics {}
        )
        // This weighted spacer takes all free width, which pushes the label and the inner row
        // against the right edge.
        Spacer(Modifier.weight(1f))
        Text(
            text =
                when (episode.hasProgress) {
                    // With progress, the label shows remainingMin as its plain string. Without
                    // progress, it shows the total duration after
                    // PodcastDestinationDurationFormatter converts it.
                    true -> provideString(StringKey.Media.Playback.RemainingMinutes(episode.remainingMin.toString()))
                    false -> provideString(StringKey.Media.Playback.DurationMinutes(PodcastDestinationDurationFormatter.format(episode.duration).toString()))
                },
            color = colors.bodyText,
            style = typography.smallBody
        )
        // This is a fixed 10dp gap, so the label never touches the progress bar or the play
        // button.
        Spacer(Modifier.width(10.dp))
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (episode.hasProgress) {
                // The bar is 46dp wide at most. Because its weight uses fill = false, Row measures
                // it after the play button, and it can shrink when less width remains.
                PodcastEpisodeProgressBar(
                    episode = episode,
                    modifier = Modifier
                        .width(46.dp)
                        .weight(1f, fill = false)
                )
            }
            PodcastDestinationPlayButton(
                onClick = onPlayClick,
                modifier = Modifier.clearAndSetSemantics {}
            )
        }
    }
}

@Composable
private fun PreviewPodcastEpisodeControls(widthDp: Int) {
    PodcastDestinationPreviewRoot {
        PodcastEpisodeControls(
            episode = CommonMockData.episode,
            onPlayClick = {},
            actions = CommonMockData.episodeActions,
            modifier = Modifier.width(width = widthDp.dp)
        )
    }
}
