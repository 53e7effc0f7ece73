/*
 * Holds one stored composable lambda that renders PreviewFloatingToolbar, so each use reuses that
 * same instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDefaultGroupPreviewFloatingToolbar {

    internal val lambda1: @Composable () -> Unit = {
        PreviewFloatingToolbar()
    }
}
