/*
 * Holds one shared composable lambda, built once when the object loads, that renders
 * PreviewFloatingToolbar.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDefaultGroupPreviewFloatingToolbarKt {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        PreviewFloatingToolbar()
    }
}
