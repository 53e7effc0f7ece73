/*
 * Shared composable lambda that renders Toolbar with both of its callbacks left empty.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsToolbarKt {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        Toolbar({}, {})
    }
}
