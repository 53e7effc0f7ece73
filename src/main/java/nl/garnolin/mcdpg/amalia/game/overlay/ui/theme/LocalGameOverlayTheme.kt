/*
 * The composition local through which the game overlay theme reaches components. Reading it with
 * no provider throws AmaliaIllegalStateException instead of giving a default.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalGameOverlayTheme: ProvidableCompositionLocal<GameOverlayTheme> = staticCompositionLocalOf {
    throw AmaliaIllegalStateException("CompositionLocal GameOverlayTheme not present - should be provided during theme setup")
}
