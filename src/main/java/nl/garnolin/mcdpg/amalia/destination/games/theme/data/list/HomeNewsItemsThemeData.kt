/*
 * Builds the theme values for news items on the games home screen from a destination's branding
 * and typography. Factory.create assembles one NewsItemThemeData from three sources: dimensions
 * from the injected dimensions factory, a label background from the branding's primary color via
 * ColorFactory, and two white text styles. Both text styles get their font family from
 * FontFamilyFactory, which receives the typography's title font and Roboto.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class HomeNewsItemsThemeData(
    val newsItem: NewsItemThemeData,
) {
    internal class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
        private val dimensionsFactory: HomeNewsItemDimensionsThemeData.Factory,
    ) {
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): HomeNewsItemsThemeData {
            // Roboto is read once here and passed to both font family calls below.
            val roboto = FontFamilyDefaults.roboto

            return HomeNewsItemsThemeData(
                newsItem = NewsItemThemeData(
                    dimensions = dimensionsFactory.create(),
                    colors = NewsItemThemeData.Colors(
                        labelBackground = colorFactory.create(branding.colors.primary),
                        gradientOverlayBase = AmaliaColors.MineShaft,
                    ),
                    textStyles = NewsItemThemeData.TextStyles(
                        title = TextStyle(
                            color = AmaliaColors.White,
                            fontSize = 22.sp,
                            fontFamily = fontFamilyFactory.create(typography.title.font, roboto),
                            lineHeight = 26.sp,
                        ),
                        label = TextStyle(
                            color = AmaliaColors.White,
                            fontSize = 12.sp,
                            fontFamily = fontFamilyFactory.create(typography.title.font, roboto),
                            lineHeight = 18.sp,
                        ),
                    ),
                ),
            )
        }
    }

    /**
     * Groups the dimensions, colors and text styles for one news item. HomeNewsItemsThemeData
     * holds exactly one of these.
     */
    data class NewsItemThemeData(
        val dimensions: HomeNewsItemDimensionsThemeData,
        val colors: Colors,
        val textStyles: TextStyles,
    ) {
        /**
         * The label background follows the branding's primary color, while the gradient overlay
         * base is fixed to MineShaft for every brand.
         */
        data class Colors(
            val labelBackground: Color,
            val gradientOverlayBase: Color,
        )

        data class TextStyles(
            val title: TextStyle,
            val label: TextStyle,
        )
    }
}
