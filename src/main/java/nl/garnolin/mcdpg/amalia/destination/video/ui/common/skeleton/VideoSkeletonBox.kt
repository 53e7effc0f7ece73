/*
 * Draws a loading placeholder for video content by passing colours from the composition-local
 * theme to the shared skeleton modifier.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors

/**
 * Loading placeholder box drawn with the skeleton modifier in the theme colours.
 */
@Composable
public fun VideoSkeletonBox(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(5.dp),
) {
    // The colours come from LocalAmaliaColors at the call site, so the placeholder follows
    // whichever theme the caller's composition provides.
    val colors = LocalAmaliaColors.current

    // The caller's modifier comes first and the skeleton comes before the padding, so the skeleton
    // uses the size that includes the 20dp top inset. An empty box with no size of its own is
    // therefore 20dp tall.
    Box(
        modifier = modifier
            .skeleton(shape, colors.tertiary, colors.secondary, true)
            .padding(top = 20.dp),
    )
}
