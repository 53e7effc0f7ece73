/*
 * Wraps content in a default MaterialTheme and provides the overlay theme and the string provider
 * as composition locals. Any composable inside content can then read both without passing them as
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

@Composable
internal fun Theme(
    theme: GameOverlayTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit,
) {
    MaterialTheme {
        // The locals are set inside MaterialTheme, so content sees the Material defaults as well
        // as these values.
        CompositionLocalProvider(
            LocalGameOverlayTheme provides theme,
            LocalStringProvider provides stringProvider,
        ) {
            content()
        }
    }
}
