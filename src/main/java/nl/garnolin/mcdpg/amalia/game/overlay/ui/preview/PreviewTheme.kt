/*
 * Wraps preview content in the game overlay Theme, built from the default MCDPG theme data for
 * light or dark mode, with a string provider that needs no string resources.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Theme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData

@Composable
internal fun PreviewTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // The preview's Context resolves the theme data's color resource ids. The provider and theme
    // are rebuilt on every recomposition.
    val themeProvider =
        GameOverlayThemeProvider(
            context = LocalContext.current,
            themeData = MCDPGGameOverlayThemeData()
        )
    val theme =
        themeProvider.createTheme(isDarkTheme)
    // This provider returns an empty string for every key, so previews show no localized text.
    val stringProvider =
        object : StringProvider {
            override fun getString(key: StringKey): String =
                ""
        }

    Theme(theme, stringProvider, content)
}
