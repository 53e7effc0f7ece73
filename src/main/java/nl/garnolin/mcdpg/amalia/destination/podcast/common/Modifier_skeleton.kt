/*
 * Wraps the shared skeleton modifier, filling in its background and highlight colors from the
 * podcast destination palette.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    showAsSkeleton: Boolean,
): Modifier =
    this.composed {
        // Reading a composition local needs a composable context, and `composed` provides one for
        // each element the modifier is applied to.
        val skeletonBackground = LocalPodcastDestinationColors.current.skeletonBackground
        val skeletonHighlight = LocalPodcastDestinationColors.current.skeletonHighlight
        skeleton(shape, skeletonBackground, skeletonHighlight, showAsSkeleton)
    }
