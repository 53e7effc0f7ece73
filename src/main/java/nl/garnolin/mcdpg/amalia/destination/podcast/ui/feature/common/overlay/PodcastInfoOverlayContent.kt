/*
 * Lays out the series info sheet as a column, with the header above the description text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The overlay's sheet: the header with cover and title, then the series description.
 */
@Composable
internal fun PodcastInfoOverlayContent(data: PodcastInfo) {
    Column {
        PodcastInfoOverlayHeader(podcastInfo = data)
        // The description has no line limit and 15 dp of padding on every side. The column adds no
        // scrolling of its own, so a long text relies on the container to scroll.
        Text(
            text = data.description,
            modifier = Modifier.padding(15.dp),
            color = LocalPodcastDestinationTheme.current.colors.infoOverlayText,
            style = LocalPodcastDestinationTheme.current.typography.largeBody,
        )
    }
}
