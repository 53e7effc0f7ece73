/*
 * Adds a skeleton placeholder to a Modifier using the colors from the game player theme. It hands
 * the shape, background, highlight and visibility on to the common skeleton modifier.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as skeletonCommon
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

public fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(0.dp),
    isVisible: Boolean,
): Modifier =
    composed {
        val skeletonColors = LocalGameDestinationPlayerTheme.current.colors.skeleton
        this.skeletonCommon(shape, skeletonColors.background, skeletonColors.highlight, isVisible)
    }
