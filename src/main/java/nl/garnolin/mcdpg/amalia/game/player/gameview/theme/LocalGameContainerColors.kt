/*
 * Composition local through which Theme passes the game container colors down the tree.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalGameContainerColors: ProvidableCompositionLocal<GameContainerColors> = staticCompositionLocalOf {
    // Reading it outside a providing Theme throws instead of falling back to default colors.
    throw AmaliaIllegalStateException("CompositionLocal GamesContainerColors not present - should be provided during theme setup")
}
