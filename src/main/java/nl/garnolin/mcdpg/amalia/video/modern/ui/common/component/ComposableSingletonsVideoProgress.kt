/*
 * Holds a composable lambda that previews VideoProgress at 25,000 ms of a 150,000 ms clip (2 min +
 * 30 s).
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.runtime.Composable
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoProgress {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        VideoProgress(
            position = 25.seconds.inWholeMilliseconds,
            duration = (2.minutes + 30.seconds).inWholeMilliseconds
        )
    }
}
