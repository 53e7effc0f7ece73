/*
 * Draws a hairline horizontal separator, one physical pixel thick at any density, in the theme's
 * tertiary colour, with placement left to the caller's modifier.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors

@Composable
internal fun VideoDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = Dp.Hairline,
        color = LocalAmaliaColors.current.tertiary
    )
}
