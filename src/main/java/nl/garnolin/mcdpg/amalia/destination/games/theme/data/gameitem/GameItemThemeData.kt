/*
 * Builds the text styles and premium label resource used by a game list item from a games
 * destination theme. Factory.create reads the title and body entries of the theme typography. It
 * resolves their colors through ColorFactory and their fonts through FontFamilyFactory, passing
 * FontFamilyDefaults.roboto with each font. The result is one immutable GameItemThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * premiumLabelRes is copied as given from premiumLabels.gameListItem, with no lookup or check
 * here.
 */
data class GameItemThemeData(val textStyles: TextStyles, val premiumLabelRes: Int) {

    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)

    /**
     * Factory keeps no state beyond its two factories, so one instance can build data for any
     * number of themes.
     */
    class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {

        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            premiumLabels: MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels
        ): GameItemThemeData {
            // Only color and font come from the theme. Size, weight and line height are fixed: the
            // title is bold 18sp on 21sp lines and the subtitle is normal 14sp on 20sp lines,
            // whatever theme is passed.
            return GameItemThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(typography.title.color),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        lineHeight = 21.sp
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(typography.body.color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp
                    )
                ),
                premiumLabelRes = premiumLabels.gameListItem
            )
        }
    }

}
