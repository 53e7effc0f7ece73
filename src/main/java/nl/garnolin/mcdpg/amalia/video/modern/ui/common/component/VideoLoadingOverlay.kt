/*
 * Shows a small circular progress spinner in the video theme's content colour, centred in whatever
 * area the caller gives it through the modifier. A preview shows it in light and dark themes.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors

@PreviewLightDark
@Composable
internal fun PreviewVideoLoadingOverlay() {
    VideoPreview {
        VideoLoadingOverlay()
    }
}

@Composable
public fun VideoLoadingOverlay(
    modifier: Modifier = Modifier,
) {
    val colors = LocalVideoColors.current

    // The box only centres the fixed 20 dp indicator. Without a size from the caller it wraps the
    // spinner, so covering the player needs something like fillMaxSize in the passed modifier.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = colors.content,
            strokeWidth = 2.dp,
        )
    }
}
