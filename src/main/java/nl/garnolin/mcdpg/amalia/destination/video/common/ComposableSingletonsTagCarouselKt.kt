/*
 * Holds one composable lambda that calls TagCarousel with the tag list from VideoCommonMockData,
 * an empty lambda and null. The call is skipped when the masked flags equal 0b0010 and the
 * composer is skipping.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

internal object `ComposableSingletons$TagCarouselKt` {

    /**
     * Lambda-1 Composable lambda.
     */
    val lambda_1 =
        composableLambdaInstance(-1312281798, false) { composer: Composer, i: Int ->
            if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1312281798,
                        i,
                        -1,
                        "nl.garnolin.mcdpg" +
                            ".amalia.destination.video.common" +
                            ".ComposableSingletons\$TagCarouselKt.lambda-1" +
                            ".<anonymous> (TagCarousel.kt:39)"
                    )
                }
                // VideoCommonMockData.tags is read again each time the body runs. The {} argument
                // has an empty body, so any call to it has no effect.
                TagCarousel(VideoCommonMockData.tags, {}, null, composer, 56, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
}
