/*
 * Sets up the game player theme and string provider for all the composables inside it. It wraps
 * them in a default MaterialTheme and provides both values as composition locals.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@Composable
@Suppress("ComposeComposableModifier")
public fun GameDestinationPlayerTheme(
    theme: GameDestinationPlayerTheme,
    stringProvider: StringProvider,
    content: @Composable (() -> Unit),
) {
    MaterialTheme {
        // Descendants read these values through `.current`. For example, the skeleton modifier
        // reads LocalGameDestinationPlayerTheme, so it must run inside this provider.
        CompositionLocalProvider(
            LocalGameDestinationPlayerTheme provides theme,
            LocalStringProvider provides stringProvider,
        ) {
            content()
        }
    }
}
