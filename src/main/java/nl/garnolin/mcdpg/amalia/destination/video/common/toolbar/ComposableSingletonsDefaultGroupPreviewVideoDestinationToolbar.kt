/*
 * Holds one shared composable lambda, built once and reused by every caller, that draws
 * PreviewVideoDestinationToolbar. It runs the preview inside an optional trace section, or skips
 * its group when nothing has changed.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("UnusedReceiverParameter", "UNCHECKED_CAST")
internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideocommontoolbarDefaultGroupPreviewVideoDestinationToolbarKt` {
    /**
     * The fixed key ties this instance to its trace section below, and tracking is switched off.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1027847546, false) {
            composer: Composer,
            changed: Int
        ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1027847546, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideocommontoolbarDefaultGroupPreviewVideoDestinationToolbarKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationvideocommontoolbarDefaultGroupPreviewVideoDestinationToolbar.kt:15)")
            }
            PreviewVideoDestinationToolbar(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
