/*
 * Wraps preview content in the game container theme: it builds a light or dark palette and
 * matching typography, and supplies a string provider that returns an empty string for every key.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme

@Composable
internal fun PreviewTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // Built first because the typography takes its text colors from it, which keeps both on one
    // palette.
    val colors = GameContainerColorsProvider.create(isDarkTheme)
    Theme(
        colors = colors,
        typography = GameContainerTypographyProvider.create(colors),
        stringProvider = object : StringProvider {
            override fun getString(key: StringKey) = ""
        },
        content = content
    )
}
