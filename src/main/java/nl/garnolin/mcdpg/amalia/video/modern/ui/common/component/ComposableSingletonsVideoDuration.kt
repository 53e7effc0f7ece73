/*
 * Holds a composable lambda that previews VideoProgress for a 150,000 ms clip (2 min + 30 s) with
 * the position at 25,000 ms (25 s).
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.runtime.Composable
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoDuration {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        VideoProgress(
            duration = (2.minutes + 30.seconds).inWholeMilliseconds,
            position = 25.seconds.inWholeMilliseconds
        )
    }
}
