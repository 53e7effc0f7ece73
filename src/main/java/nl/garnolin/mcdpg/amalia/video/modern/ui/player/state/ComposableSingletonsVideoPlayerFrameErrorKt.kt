package nl.garnolin.mcdpg.amalia.video.modern.ui.player.state

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.preview.getPreviewVideoFrameErrorState

/**
 * Composable singletons for the VideoPlayerFrameError composable.
 */
internal object ComposableSingletonsVideoPlayerFrameErrorKt {

    // Preview of the error frame
    @Suppress("MagicNumber")
    internal val lambda_1: @Composable () -> Unit = {
        VideoPlayerFrameError(
            state = getPreviewVideoFrameErrorState(),
            onRetry = {},
            modifier = Modifier
                .aspectRatio(16f / 9)
                .fillMaxWidth(),
        )
    }
}
