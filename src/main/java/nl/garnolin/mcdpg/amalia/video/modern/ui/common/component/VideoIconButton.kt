/*
 * Draws a painter as an icon inside a Material 3 IconButton. The icon is tinted with the content
 * color from the current video colors, so it matches the surrounding video theme.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.size
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors

@Preview
@Composable
fun PreviewVideoIconButton() {
    VideoPreview {
        VideoIconButton(painter = ColorPainter(Color.White), onClick = {})
    }
}

@Composable
fun VideoIconButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = VideoIconButtonDefaults.IconSize,
    contentDescription: String? = null
) {
    // Reading the composition local here means that providing new video colors recomposes the
    // button with the new tint.
    val colors = LocalVideoColors.current
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // iconSize scales only the drawn icon, while the caller's modifier goes to the IconButton
        // around it.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = colors.content
        )
    }
}
