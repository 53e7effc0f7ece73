/*
 * Builds the section text styles from the games destination theme: a title, a subtitle and a label
 * for the "more" link button. Colors are resolved through ColorFactory and fonts through
 * FontFamilyFactory, with FontFamilyDefaults.roboto given as the second argument each time. Font
 * sizes, weights and line heights are fixed in code rather than read from the theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.section

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

public data class SectionThemeData(
    val textStyles: TextStyles
) {

    internal class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {

        fun create(
            typography: GamesDestinationTheme.Typography,
            linkButton: GamesDestinationTheme.Buttons.Link
        ): SectionThemeData {
            // The title's 21sp line height is below its 24sp font size, so a title that wraps has
            // its lines packed tighter than the glyph size.
            val titleStyle =
                TextStyle(
                    color = colorFactory.create(typography.title.color),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamilyFactory.create(
                        typography.title.font,
                        FontFamilyDefaults.roboto
                    ),
                    lineHeight = 21.sp
                )
            // The subtitle takes both its color and its font from the theme's body typography, not
            // from the title.
            val subtitleStyle =
                TextStyle(
                    color = colorFactory.create(typography.body.color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = fontFamilyFactory.create(
                        typography.body.font,
                        FontFamilyDefaults.roboto
                    ),
                    lineHeight = 20.sp
                )
            // Only the color comes from the link button; the font is the title font, so changing
            // typography.title.font also changes this label.
            val moreTextButtonStyle =
                TextStyle(
                    color = colorFactory.create(linkButton.color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamilyFactory.create(
                        typography.title.font,
                        FontFamilyDefaults.roboto
                    ),
                    lineHeight = 20.sp
                )

            return SectionThemeData(
                textStyles = TextStyles(
                    title = titleStyle,
                    subtitle = subtitleStyle,
                    moreTextButton = moreTextButtonStyle
                )
            )
        }
    }

    public data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
        val moreTextButton: TextStyle
    )
}
