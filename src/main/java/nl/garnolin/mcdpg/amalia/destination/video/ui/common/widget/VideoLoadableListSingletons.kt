/*
 * Holds a single composable lambda that places a videoLoadableList inside a VideoDestinationGrid,
 * fed by the preview package's list data and a provider of sample items.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoLoadableListData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoSquareData

internal object VideoLoadableListSingletons {

    @Suppress("ktlint:compose:lambda-param-event-naming-check")
    val lambda1 = @Composable {
        VideoDestinationGrid {
            // Ten copies of one square sample give the provider a fixed item list.
            val videoSquareList = List(10) { previewVideoSquareData }
            // it is the value VideoDestinationGrid hands to its content lambda, and the trailing
            // handler ignores both of its arguments.
            videoLoadableList(
                it,
                previewVideoLoadableListData,
                itemsProvider = PreviewItemsProvider(videoSquareList)
            ) { _, _ -> }
        }
    }
}
