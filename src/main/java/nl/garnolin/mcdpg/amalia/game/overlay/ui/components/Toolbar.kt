/*
 * Draws a full-width toolbar 64 dp tall, with a close button at the start edge and an optional
 * share button at the end edge. Its colours and icon resources are read from
 * LocalGameOverlayTheme.current when it composes. Whether the share button shows depends only on
 * whether onShare is null. A change to or from null fades the button in or out rather than making
 * it appear or vanish at once.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/**
 * onClose is required and always shown. Passing null for onShare hides the share button.
 */
@Composable
internal fun Toolbar(
    onClose: (() -> Unit),
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val theme = LocalGameOverlayTheme.current
    Surface(
        modifier
            .fillMaxWidth()
            .height(64.dp),
        color = theme.colors.toolbar.background
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier, contentAlignment = Alignment.Center) {
                IconButton(onClick = onClose) {
                    // The close icon uses the Back content description for accessibility services.
                    Icon(
                        imageVector = ImageVector.vectorResource(theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                        tint = theme.colors.toolbar.closeIcon
                    )
                }
            }
            // With weight 1f, the spacer takes all width the two buttons leave free, so the start
            // arrangement still pushes the share button to the far edge.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedVisibility(visible = onShare != null, enter = fadeIn(), exit = fadeOut()) {
                // This check smart-casts onShare to a non-null lambda, which IconButton's onClick
                // requires.
                if (onShare != null) {
                    Box(Modifier, contentAlignment = Alignment.Center) {
                        IconButton(onClick = onShare) {
                            Icon(
                                imageVector = ImageVector.vectorResource(theme.icons.shareIconRes),
                                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                                tint = theme.colors.toolbar.shareIcon
                            )
                        }
                    }
                }
            }
        }
    }
}

@GameOverlayThemePreview
@Composable
internal fun ToolbarPreview() {
    PreviewTheme {
        // Both callbacks are non-null here, so the preview shows the share button as well.
        Toolbar(
            onClose = {},
            onShare = {}
        )
    }
}
