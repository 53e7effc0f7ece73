/*
 * Draws a small toolbar as a row with a close button, a 1dp gap and a drag-handle icon, clipped to
 * 5dp rounded corners. Both children sit on the same 60% black background and fill the row's
 * height, so they form one strip of equal height. Clicks on the close button go straight to the
 * caller's onClose. The drag icon only draws and handles no input itself.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme

@Composable
private fun CloseButton(
    onClose: () -> Unit
) {
    // fillMaxHeight lets the button stretch to the row's intrinsic height, so it matches the drag
    // icon.
    IconButton(
        onClick = onClose,
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f))
    ) {
        // The label comes from the shared Cancel content-description key, not a toolbar-specific
        // one.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = provideString(StringKey.Common.ContentDescription.Cancel),
        )
    }
}

@Composable
private fun DragIcon() {
    // Tinted white at half alpha over the same translucent black as the close button, so both
    // halves of the strip look alike.
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_baseline_drag_indicator),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
        tint = Color.White.copy(alpha = 0.5f),
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f))
    )
}

/**
 * Toolbar with a close button and a drag handle.
 */
@Composable
fun FloatingToolbar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Max gives the row the height of its tallest child, which both fillMaxHeight
    // children then fill. Clipping comes after the height, so the rounded corners also cut the
    // children's backgrounds. The 1dp spacer draws nothing, so whatever is behind the row shows
    // through the gap.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = {
            CloseButton(onClose)
            Spacer(
                modifier = Modifier.width(1.dp)
            )
            DragIcon()
        }
    )
}

@Preview
@Composable
fun PreviewFloatingToolbar() {
    PreviewTheme {
        // A no-op onClose is enough, because the preview only shows the layout.
        FloatingToolbar(
            onClose = {}
        )
    }
}
