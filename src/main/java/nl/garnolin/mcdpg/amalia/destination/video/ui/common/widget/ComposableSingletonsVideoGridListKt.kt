/*
 * Holds one shared composable lambda that lays out the preview grid list inside a
 * VideoDestinationGrid. Item clicks are swallowed, so the rendered grid does not react to input.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoGridListData

object `ComposableSingletons$VideoGridListKt`
{
    @JvmField
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(884518445, false) @Composable {
        // The value handed to the grid's content block is ignored, and the content depends only on
        // previewVideoGridListData.
        VideoDestinationGrid { _ ->
            videoGridList(
                videoGridListData = previewVideoGridListData,
                onVideoGridItemClick = { _, _ ->

                }
            )
        }
    } as Function2<Composer, Int, Unit>
}
