/*
 * Builds the coach mark theme: a background color, an icon color and one text style.
 * Factory.create converts each color of the given CoachMark through colorFactory and takes the
 * font from the body font of the typography. It keeps no state, so each call builds a new value
 * from its inputs alone.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import androidx.compose.ui.unit.sp

data class CoachMarkThemeData(
    val colors: Colors,
    val textStyles: TextStyles
) {
    data class Colors(
        val background: Color,
        val icon: Color
    )

    data class TextStyles(
        val text: TextStyle
    )

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {
        fun create(
            coachMark: MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): CoachMarkThemeData =
            CoachMarkThemeData(
                colors = Colors(
                    background = colorFactory.create(coachMark.colors.background),
                    icon = colorFactory.create(coachMark.colors.icon)
                ),
                textStyles = TextStyles(
                    text = TextStyle(
                        color = colorFactory.create(coachMark.colors.text),
                        fontSize = 14.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto)
                    )
                )
            )
    }
}
