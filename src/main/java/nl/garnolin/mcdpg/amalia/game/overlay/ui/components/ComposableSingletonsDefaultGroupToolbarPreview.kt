/*
 * Keeps one shared composable lambda, created once, that simply renders ToolbarPreview.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDefaultGroupToolbarPreviewKt {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        ToolbarPreview()
    }
}
