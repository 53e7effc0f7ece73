/*
 * Draws a small toolbar with rounded corners that puts a close button, wired to the caller's
 * callback, beside a drag handle icon. Both parts share a see-through black backdrop and a shared
 * row height, so they line up. A preview centres the toolbar in a full-size box inside the preview
 * theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme

/**
 * Floating toolbar: a [Row] with a close button [CloseButton]
 * and a drag icon [DragIcon], separated by a 1dp spacer.
 */
@Composable
internal fun FloatingToolbar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Max sets the row to its tallest child's height, which gives both children's
    // fillMaxHeight a finite height to fill, so the button and the drag icon come out equally
    // tall. The clip then rounds the outer corners of both backgrounds.
    Row(
        modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp))
    ) {
        CloseButton(onClose)
        // The row draws no background of its own, so this gap shows as a thin split between the
        // two dark backgrounds.
        Spacer(modifier = Modifier.width(1.dp))
        DragIcon()
    }
}

@Composable
private fun CloseButton(
    onClose: () -> Unit
) {
    // UI tests find and click the button by its test tag. The background comes after
    // fillMaxHeight, so it covers the full row height.
    IconButton(
        onClick = onClose,
        modifier = Modifier
            .testTag("CloseButton")
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6F))
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            tint = Color.White
        )
    }
}

@Composable
private fun DragIcon() {
    // This icon has no button around it, so it draws its own backdrop. Its tint is at half
    // opacity, dimmer than the close icon.
    Icon(
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6F)),
        painter = painterResource(id = R.drawable.mcdpg_ic_baseline_drag_indicator),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
        tint = Color.White.copy(alpha = 0.5F)
    )
}

@Preview
@Composable
fun PreviewFloatingToolbar() {
    PreviewTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            FloatingToolbar({})
        }
    }
}
