/*
 * Holds a preview lambda that draws the completed video frame with a filled recommendation list.
 * It starts from the shared completed preview state, whose productions are empty, and uses copy to
 * swap in a new recommendations object. It then renders the frame at a 16:9 ratio across the full
 * width, with an action handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player.state

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.modern.data.model.AmaliaVideoRecommendations
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.getPreviewVideoProduction
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.preview.getPreviewVideoFrameCompletedState

/**
 * Composable singletons for the VideoFrameCompleted composable.
 */
internal object ComposableSingletonsVideoPlayerFrameCompletedKt {

    // Preview of the completed frame with four recommended productions
    @Suppress("MagicNumber")
    internal val lambda_1: @Composable () -> Unit = {
        getPreviewVideoFrameCompletedState()
            .let { previewState ->
                previewState.copy(
                    recommendations = AmaliaVideoRecommendations(
                        recommendationId = "recommendationId",
                        productions = List(4) {
                            // List(4) runs this block once for each index from 0 to 3, so the
                            // frame gets four productions, each from its own call.
                            getPreviewVideoProduction()
                        },
                    ),
                )
            }
            .let { previewState ->
                VideoFrameCompleted(
                    state = previewState,
                    onAction = {},
                    modifier = Modifier.aspectRatio(16f / 9).fillMaxWidth(),
                )
            }
    }
}
