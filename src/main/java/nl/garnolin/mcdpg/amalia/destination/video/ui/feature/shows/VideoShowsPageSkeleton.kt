package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoGridListSkeleton

/**
 * The all-shows page while it loads: a grid of placeholder tiles.
 */
@Composable
internal fun VideoShowsPageSkeleton(modifier: Modifier = Modifier) {
    VideoGridListSkeleton(modifier = modifier)
}
