/*
 * Draws a horizontal progress bar as two pills stacked in one Box: a full-width track in the
 * progress bar colour, with a primary-coloured fill on top whose width is the given fraction of
 * the bar. Both colours come from the podcast destination colour set, read through its composition
 * local. The preview renders the bar at a fixed 300.dp width once for each fraction its provider
 * supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

/**
 * Progress bar composable
 *
 * @param progressFraction The fraction of the progress bar to fill
 * @param modifier The modifier to be applied to the layouts
 */
@Suppress("MagicNumber")
@Composable
internal fun ProgressBar(
    progressFraction: Float,
    modifier: Modifier = Modifier,
) {
    // Box draws its children in order, so the fill is drawn over the track, and CenterStart
    // anchors the fill at the start edge.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Pill(
            color = LocalPodcastDestinationColors.current.progressBar,
            modifier = Modifier
                .fillMaxWidth()
        )
        // The fill takes its share of the Box width, so a fraction of 0.3 on a 300.dp bar gives a
        // 90.dp fill; fillMaxHeight makes it as tall as the Box.
        Pill(
            color = LocalPodcastDestinationColors.current.primary,
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction = progressFraction)
        )
    }
}

/**
 * Each fraction from PreviewProviderProgressBar gives its own preview.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
internal fun PreviewProgressBar(
    @PreviewParameter(PreviewProviderProgressBar::class) progressFraction: Float,
) {
    Preview {
        ProgressBar(
            progressFraction = progressFraction,
            modifier = Modifier
                .padding(50.dp)
                .width(300.dp)
        )
    }
}
