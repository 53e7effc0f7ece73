/*
 * Holds a single composable lambda that draws VideoPreview with the preview package's sample data
 * and no other arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoPreviewData

internal object VideoPreviewLambda {

    @Suppress("ktlint:compose:lambda-param-event-naming-check")
    val lambda1 = @Composable {
        VideoPreview(videoPreviewData = previewVideoPreviewData)
    }
}
