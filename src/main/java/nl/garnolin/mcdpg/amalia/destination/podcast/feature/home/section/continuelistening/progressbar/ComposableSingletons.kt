/*
 * Stores fixed composable lambdas as fields of nested objects, so each lambda is created once,
 * when its object is first used. One object renders both progress bar edges, and the other two
 * forward to the edge preview functions.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Composable content shown by the progress bar edge previews.
object ComposableSingletons {
    object DurationProgressBarSectionEdgeKt {
        /**
         * Only the width is set, so the height comes from the edge function itself.
         */
        internal val lambda_1: @Composable () -> Unit = {
            DurationProgressBarSectionEdgeLeft(Color.Black, Modifier.width(100.dp))
        }

        /**
         * Takes the same inputs as lambda_1, so any difference between the two renders comes from
         * the edge functions.
         */
        internal val lambda_2: @Composable () -> Unit = {
            DurationProgressBarSectionEdgeRight(Color.Black, Modifier.width(100.dp))
        }
    }

    /**
     * This object and the next each hold one lambda that only calls a preview function.
     */
    object NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningprogressbarDefaultGroupPreviewDurationProgressBarSectionEdgeLeftKt {
        internal val lambda_1: @Composable () -> Unit = {
            PreviewDurationProgressBarSectionEdgeLeft()
        }
    }

    object NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningprogressbarDefaultGroupPreviewDurationProgressBarSectionEdgeRightKt {
        internal val lambda_1: @Composable () -> Unit = {
            PreviewDurationProgressBarSectionEdgeRight()
        }
    }
}
