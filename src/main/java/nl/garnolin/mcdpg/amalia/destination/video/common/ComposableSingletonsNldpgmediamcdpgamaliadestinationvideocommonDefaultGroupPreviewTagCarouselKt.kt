/*
 * Provides one reusable composable lambda whose body calls PreviewTagCarousel, wrapped in trace
 * events when tracing is active. The call is left out on passes where the composer may skip.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewTagCarouselKt` {

    /**
     * Lambda-1 Composable lambda.
     */
    val lambda_1 =
        composableLambdaInstance(380424445, false) { composer: Composer, i: Int ->
            if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                // The same check guards traceEventEnd below, so start and end both fire or neither
                // does, as long as the tracing state holds across the call.
                if (isTraceInProgress()) {
                    traceEventStart(
                        380424445,
                        i,
                        -1,
                        "nl.garnolin.mcdpg" +
                            ".amalia.destination.video.common" +
                            ".ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewTagCarouselKt.lambda-1" +
                            ".<anonymous> (nldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewTagCarousel.kt:14)"
                    )
                }
                PreviewTagCarousel(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Jumps the composer past this lambda's group, so PreviewTagCarousel is not called
                // on this pass.
                composer.skipToGroupEnd()
            }
        }
}
