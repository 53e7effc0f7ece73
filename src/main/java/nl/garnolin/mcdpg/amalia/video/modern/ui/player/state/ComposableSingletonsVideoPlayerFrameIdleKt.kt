package nl.garnolin.mcdpg.amalia.video.modern.ui.player.state

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.preview.getPreviewVideoViewIdleState

/**
 * Composable singletons for the VideoPlayerFrameIdle composable.
 */
internal object ComposableSingletonsVideoPlayerFrameIdleKt {

    // Preview of the idle frame
    @Suppress("MagicNumber")
    internal val lambda_1: @Composable () -> Unit = {
        VideoPlayerFrameIdle(
            state = getPreviewVideoViewIdleState(),
            onAction = {},
            modifier = Modifier
                .aspectRatio(16f / 9)
                .fillMaxWidth(),
        )
    }
}
