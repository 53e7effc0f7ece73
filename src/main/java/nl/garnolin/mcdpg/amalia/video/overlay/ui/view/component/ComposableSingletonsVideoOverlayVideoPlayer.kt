package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview.previewVideoOverlayPlayerState

/**
 * Holds the composable lambda that renders [VideoOverlayVideoPlayer] with preview data
 * and an action handler that ignores all actions.
 */
internal object ComposableSingletonsVideoOverlayVideoPlayer {
    /**
     * The empty trailing lambda ignores every player action, so the rendered player never reacts
     * to input.
     */
    internal val lambda1 = @Composable {
        VideoOverlayVideoPlayer(previewVideoOverlayPlayerState) {}
    }
}
