/*
 * Holds one shared composable lambda rendering PageContent with a null first argument,
 * ToolbarType.Default and four empty callbacks.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPageContentKt {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        PageContent(null, ToolbarType.Default, {}, {}, {}, {})
    }
}
