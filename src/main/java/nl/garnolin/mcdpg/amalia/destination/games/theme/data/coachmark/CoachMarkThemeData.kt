package nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark

import androidx.compose.ui.graphics.Color as x1_2
import androidx.compose.ui.text.TextStyle as x0_2
import androidx.compose.ui.text.font.FontWeight as g0_2
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import androidx.compose.ui.unit.sp

/**
 * Colours come from the theme's own coachMark entry, not a shared palette.
 */
data class CoachMarkThemeData(
    val colors: Colors,
    val textStyles: TextStyles
) {
    data class Colors(
        val background: x1_2,
        val icon: x1_2
    )

    data class TextStyles(
        val text: x0_2
    )

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {
        /**
         * Every colour passes through colorFactory, including the text colour, which lives in the
         * text style rather than in Colors.
         */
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
                    text = x0_2(
                        color = colorFactory.create(coachMark.colors.text),
                        fontSize = 14.sp,
                        lineHeight = 18.sp,
                        fontWeight = g0_2.Medium,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto)
                    )
                )
            )
    }
}
