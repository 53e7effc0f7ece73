/*
 * Keeps one composable lambda that calls LoadingIndicator with the passed composer. It is created
 * when this object is first accessed and can skip its own body.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$LoadingIndicatorKt` {

    /**
     * Lambda-1 Composable lambda.
     */
    val lambda_1 =
        composableLambdaInstance(-11897112, false) { composer: Composer, i: Int ->
            if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -11897112,
                        i,
                        -1,
                        "nl.garnolin.mcdpg" +
                            ".amalia.destination.video.common" +
                            ".ComposableSingletons\$LoadingIndicatorKt.lambda-1" +
                            ".<anonymous> (LoadingIndicator.kt:33)"
                    )
                }
                LoadingIndicator(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when i masked with 0b1011 equals 0b0010 and the composer is
                // skipping. For example, i = 2 masks to 2 and lands here, while i = 3 masks to 3
                // and runs the body.
                composer.skipToGroupEnd()
            }
        }
}
