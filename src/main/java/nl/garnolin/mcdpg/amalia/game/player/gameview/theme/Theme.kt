/*
 * Installs the default Material theme and, inside it, provides the colors, typography and string
 * provider as composition locals so that content can read them. PreviewTheme goes through it as
 * well.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.MaterialTheme
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

@Composable
fun Theme(
    colors: GameContainerColors,
    typography: GameContainerTypography,
    stringProvider: StringProvider,
    content: @Composable () -> Unit
) {
    // Material theme with its default colors, typography and shapes
    MaterialTheme {
        // These are static locals, so changing a provided value recomposes this whole content
        // subtree.
        CompositionLocalProvider(
            LocalGameContainerColors provides colors,
            LocalGameContainerTypography provides typography,
            LocalStringProvider provides stringProvider
        ) {
            content()
        }
    }
}
