/*
 * Holds a single composable lambda that calls PreviewLoadingIndicator. It is built once, when the
 * object is first accessed, and is then shared by every reference to lambda_1.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewLoadingIndicatorKt` {

    /**
     * Lambda-1 Composable lambda.
     */
    val lambda_1 =
        composableLambdaInstance(-1855000341, false) { composer: Composer, i: Int ->
            if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    // Passes the same key given to composableLambdaInstance above, the incoming
                    // flags i and a label string. It is paired with traceEventEnd below under the
                    // same isTraceInProgress check.
                    traceEventStart(
                        -1855000341,
                        i,
                        -1,
                        "nl.garnolin.mcdpg" +
                            ".amalia.destination.video.common" +
                            ".ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewLoadingIndicatorKt.lambda-1" +
                            ".<anonymous> (nldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewLoadingIndicator.kt:14)"
                    )
                }
                // Runs only when the guard above did not skip, meaning the masked flags differ
                // from 0b0010 or the composer is not skipping.
                PreviewLoadingIndicator(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
}
