package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * showAsSkeleton has no default and comes after a defaulted parameter, so callers leaving out shape
 * must pass it by name.
 */
internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    showAsSkeleton: Boolean,
): Modifier = composed {
    // The theme colours are read inside composed, at composition time.
    skeleton(
        shape = shape,
        backgroundColor = LocalPodcastDestinationTheme.current.colors.skeletonBackground,
        highlightColor = LocalPodcastDestinationTheme.current.colors.skeletonHighlight,
        isVisible = showAsSkeleton,
    )
}
