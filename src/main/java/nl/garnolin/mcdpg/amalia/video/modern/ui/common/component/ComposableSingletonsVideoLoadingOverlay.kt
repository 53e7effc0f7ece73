/*
 * Holds a composable lambda that previews VideoLoadingOverlay with its default arguments.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoLoadingOverlay {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        VideoLoadingOverlay()
    }
}
