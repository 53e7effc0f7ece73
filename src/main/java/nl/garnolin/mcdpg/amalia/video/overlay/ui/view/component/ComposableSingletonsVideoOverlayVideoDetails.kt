package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview.previewVideoDetails

/**
 * Holds the composable lambda that renders [VideoOverlayVideoDetails] with preview data.
 */
@Suppress("ktlint:standard:max-line-length")
internal object ComposableSingletonsVideoOverlayVideoDetails {
    /**
     * Being a val in an object, this lambda is created once and the same instance is reused on
     * every access.
     */
    internal val lambda1 = @Composable {
        VideoOverlayVideoDetails(previewVideoDetails)
    }

}
