package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/** Applies a skeleton effect with the overlay theme's skeleton colors when isVisible is true. */
fun Modifier.skeleton(shape: Shape = RoundedCornerShape(0.dp), isVisible: Boolean): Modifier =
    composed(
        factory = {
            val colors = LocalGameOverlayTheme.current.colors.skeleton

            skeleton(
                backgroundColor = colors.background,
                highlightColor = colors.highlight,
                shape = shape,
                isVisible = isVisible
            )
        }
    )
