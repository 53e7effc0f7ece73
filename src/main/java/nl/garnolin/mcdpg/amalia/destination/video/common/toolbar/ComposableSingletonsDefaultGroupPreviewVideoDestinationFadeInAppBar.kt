/*
 * Holds one shared composable lambda, created once when the object is first used and reused by
 * every caller, that draws PreviewVideoDestinationFadeInAppBar. It either runs the preview inside
 * an optional trace section or skips to its group end.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("UnusedReceiverParameter", "UNCHECKED_CAST")
internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideocommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBarKt` {
    /**
     * The key given to composableLambdaInstance is passed again to traceEventStart, so trace
     * sections line up with this lambda.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1417452502, false) {
            composer: Composer,
            changed: Int
        ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1417452502, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideocommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBarKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationvideocommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBar.kt:21)")
            }
            PreviewVideoDestinationFadeInAppBar(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
