/*
 * Holds a composable lambda that previews VideoClickOut, built from a sample AmaliaVideoClickout
 * with a label, an example URL and 0L, and with a click handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoClickout

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoClickOut {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        VideoClickOut(clickout = AmaliaVideoClickout("Bekijk alle", "https://www.news.example", 0L), onClick = {})
    }
}
