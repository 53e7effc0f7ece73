/*
 * Adds a video-themed skeleton modifier that forwards to the shared compose skeleton modifier. It
 * supplies the background and highlight colors from LocalVideoDestinationColors and uses a 5 dp
 * rounded shape unless the caller passes another shape.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

public fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    isVisible: Boolean,
    conditionalModification: (Modifier.() -> Modifier)? = null,
): Modifier {
    // composed defers the color lookup to each composition. A CompositionLocal's current value can
    // only be read there, and this function is not composable.
    return this.composed {
        // Delegates to the shared skeleton modifier using the video destination colors
        skeleton(
            shape,
            LocalVideoDestinationColors.current.skeletonBackground,
            LocalVideoDestinationColors.current.skeletonHighlight,
            isVisible,
            conditionalModification,
        )
    }
}
