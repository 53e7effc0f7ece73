/*
 * Draws a placeholder block with the shared skeleton effect in translucent black shades, for use
 * where overlay content is not yet available.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton

@Composable
internal fun VideoOverlaySkeletonBox(modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(5.dp)) {
    // Spacer has no content, so it would collapse to zero height unless the caller's modifier sets
    // a size; sizeIn keeps it at least 20dp tall. The skeleton is always switched on here.
    Spacer(
        modifier
            .skeleton(
                shape = shape,
                backgroundColor = AmaliaColors.Black.copy(alpha = 0.1f),
                highlightColor = AmaliaColors.Black.copy(alpha = 0.2f),
                isVisible = true,
            )
            .sizeIn(minHeight = 20.dp),
    )
}
