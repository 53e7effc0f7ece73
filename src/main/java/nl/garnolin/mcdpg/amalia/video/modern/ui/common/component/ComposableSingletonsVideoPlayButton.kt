/*
 * Holds a composable lambda that previews VideoPlayButton in the Playing state with a click that
 * does nothing.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoPlayButton {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        VideoPlayButton(state = AmaliaPlayButtonState.Playing(), onClick = {})
    }
}
