/*
 * Static composition local for the player theme. Reading it with no provider above the caller
 * throws IllegalStateException.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The game player's theme, provided by GameDestinationPlayerTheme. */
val LocalGameDestinationPlayerTheme: ProvidableCompositionLocal<GameDestinationPlayerTheme> = staticCompositionLocalOf {
    error("CompositionLocal GameDestinationPlayerTheme not present - should be provided during theme setup")
}
