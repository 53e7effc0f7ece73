/*
 * Keeps a single composable lambda that calls Tag with the first entry of
 * VideoCommonMockData.tags, an empty lambda and null. Trace calls are made only when tracing is
 * active.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

internal object `ComposableSingletons$TagKt` {

    /**
     * Lambda-1 Composable lambda.
     */
    val lambda_1 =
        composableLambdaInstance(-50100934, false) { composer: Composer, i: Int ->
            if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -50100934,
                        i,
                        -1,
                        "nl.garnolin.mcdpg" +
                            ".amalia.destination.video.common" +
                            ".ComposableSingletons\$TagKt.lambda-1" +
                            ".<anonymous> (Tag.kt:77)"
                    )
                }
                // first() throws NoSuchElementException if VideoCommonMockData.tags is empty, so
                // that list must hold at least one tag whenever this body runs.
                Tag(VideoCommonMockData.tags.first(), {}, null, composer, 56, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Leaves Tag uncalled on this pass, so the mock data is not read.
                composer.skipToGroupEnd()
            }
        }
}
