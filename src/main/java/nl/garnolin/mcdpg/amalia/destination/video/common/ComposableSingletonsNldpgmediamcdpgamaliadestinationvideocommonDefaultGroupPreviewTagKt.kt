/*
 * Stores one composable lambda, created on first access to the object, that calls PreviewTag and
 * either runs or skips depending on the flags and the composer's skipping state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewTagKt` {

    /**
     * Lambda-1 Composable lambda.
     */
    val lambda_1 =
        composableLambdaInstance(1265176829, false) { composer: Composer, i: Int ->
            if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    // Records a trace event only while tracing is active, using the lambda's key
                    // and the flags it was called with.
                    traceEventStart(
                        1265176829,
                        i,
                        -1,
                        "nl.garnolin.mcdpg" +
                            ".amalia.destination.video.common" +
                            ".ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewTagKt.lambda-1" +
                            ".<anonymous> (nldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewTag.kt:14)"
                    )
                }
                PreviewTag(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Not reached for flags such as i = 0b1010, since 0b1010 masked with 0b1011 stays
                // 0b1010, which is not 0b0010, so the body runs.
                composer.skipToGroupEnd()
            }
        }
}
