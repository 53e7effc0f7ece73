/*
 * Chooses the subtitle colors for each game state (idle, started, completed) and the subtitle text
 * style. Factory.create maps the theme type to a fixed AmaliaColors palette and takes only the
 * body font from the typography. It never reads the typography's color, so the text color comes
 * only from the palette entry for the game's state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class GameStateThemeData(val subtitle: Subtitle) {

    /**
     * The TextStyle here sets no color, so whoever draws the subtitle must apply one of Colors.
     */
    data class Subtitle(val colors: Colors, val textStyle: TextStyle) {

        data class Colors(val idle: Color, val started: Color, val completed: Color)

    }

    class Factory(private val fontFamilyFactory: FontFamilyFactory) {

        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): GameStateThemeData {
            // The text style matches GameItemThemeData's subtitle in size, weight, line height and
            // font lookup, but leaves color unset.
            return GameStateThemeData(
                subtitle = Subtitle(
                    colors = when (themeType) {
                        // The when has no else branch, so a new ThemeType value stops this from
                        // compiling until it gets a palette. On Dark, idle and started share
                        // GrayLight, so only completed stands out by color.
                        MCDPGGamesDestinationThemes.ThemeType.Dark -> Subtitle.Colors(
                            idle = AmaliaColors.GrayLight,
                            started = AmaliaColors.GrayLight,
                            completed = AmaliaColors.KellyGreen
                        )
                        // On Light, each of the three states gets its own color.
                        MCDPGGamesDestinationThemes.ThemeType.Light -> Subtitle.Colors(
                            idle = AmaliaColors.Nero,
                            started = AmaliaColors.GrayExtraDark,
                            completed = AmaliaColors.LeafGreen
                        )
                    },
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp
                    )
                )
            )
        }
    }

}
