/*
 * Builds the spotlight's text styles, button styles, colors and image size from a resolved color
 * palette, the games typography and the spotlight theme config. Each font goes through
 * FontFamilyFactory with Roboto as the fallback, and each button color goes through ColorFactory.
 * The config's capitalisation enum is mapped onto ButtonThemeData's own. The image size depends on
 * the screen-size category at the moment create runs, so a result built earlier keeps that earlier
 * size.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

data class SpotlightThemeData(
    val textStyles: TextStyles,
    val buttons: Buttons,
    val colors: Colors,
    val image: Image
) {
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle
    )

    /**
     * Title matches the title text style's color, but subtitle comes from the palette's
     * subtitleText while TextStyles.subtitle is colored with bodyText, so the two subtitle colors
     * can differ.
     */
    data class Colors(
        val title: Color,
        val subtitle: Color
    )

    /**
     * size is copied unchanged from either the config's sizeDp or its largeSizeDp, whichever the
     * factory picks for the screen size.
     */
    data class Image(
        val size: Int
    )

    data class Buttons(
        val primary: ButtonThemeData,
        val secondary: ButtonThemeData
    )

    /**
     * colorFactory turns config color values into Compose colors, fontFamilyFactory resolves a
     * configured font against a default, and screenSizeDimensionProvider supplies the current size
     * category.
     */
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
        private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
    ) {
        /**
         * Title is 18sp bold with a 21sp line height from typography.title.font. Subtitle and both
         * button labels are 16sp with a 20sp line height from typography.body.font; the subtitle
         * is normal weight and the labels are bold. Each button label's text color is created from
         * the same config value as its colors.label, so the two stay in step.
         */
        fun create(
            colors: ColorPalette,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            spotlight: MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight
        ) = SpotlightThemeData(
            textStyles = TextStyles(
                title = TextStyle(
                    color = colors.titleText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(
                        font = typography.title.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    lineHeight = 21.sp
                ),
                subtitle = TextStyle(
                    color = colors.bodyText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(
                        font = typography.body.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    lineHeight = 20.sp
                )
            ),
            buttons = Buttons(
                primary = ButtonThemeData(
                    colors = ButtonThemeData.Colors(
                        background = colorFactory.create(spotlight.buttons.primary.colors.background),
                        border = colorFactory.create(spotlight.buttons.primary.colors.border),
                        label = colorFactory.create(spotlight.buttons.primary.colors.label)
                    ),
                    cornerRadius = spotlight.buttons.primary.cornerRadius,
                    capitalisation = when (spotlight.buttons.primary.capitalisation) {
                        // The config's AllCaps maps straight across and NoTransform maps to
                        // NoTransformation. The when has no else, so adding a value to the config
                        // enum stops this compiling until a branch is added.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps ->
                            ButtonThemeData.Capitalisation.AllCaps

                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform ->
                            ButtonThemeData.Capitalisation.NoTransformation
                    },
                    textStyle = TextStyle(
                        color = colorFactory.create(spotlight.buttons.primary.colors.label),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyFactory.create(
                            font = typography.body.font,
                            default = FontFamilyDefaults.roboto
                        ),
                        lineHeight = 20.sp
                    )
                ),
                secondary = ButtonThemeData(
                    colors = ButtonThemeData.Colors(
                        background = colorFactory.create(spotlight.buttons.secondary.colors.background),
                        border = colorFactory.create(spotlight.buttons.secondary.colors.border),
                        label = colorFactory.create(spotlight.buttons.secondary.colors.label)
                    ),
                    cornerRadius = spotlight.buttons.secondary.cornerRadius,
                    capitalisation = when (spotlight.buttons.secondary.capitalisation) {
                        // This repeats the primary button's capitalisation mapping for the
                        // secondary button, so any change to one pair of branches must be mirrored
                        // in the other.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    },
                    textStyle = TextStyle(
                        color = colorFactory.create(spotlight.buttons.secondary.colors.label),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyFactory.create(
                            font = typography.body.font,
                            default = FontFamilyDefaults.roboto
                        ),
                        lineHeight = 20.sp
                    )
                )
            ),
            colors = Colors(
                title = colors.titleText,
                subtitle = colors.subtitleText
            ),
            image = Image(
                size = when (screenSizeDimensionProvider.currentScreenSize) {
                    // Only Small uses the base sizeDp. With, say, sizeDp 80 and largeSizeDp 120, a
                    // Small screen gets 80 and every other category gets 120.
                    ScreenSizeCategory.Small -> spotlight.image.sizeDp
                    // Medium, Large and ExtraLarge share largeSizeDp. With no else branch, any new
                    // ScreenSizeCategory must be added to one of these branches before the code
                    // compiles.
                    ScreenSizeCategory.Medium, ScreenSizeCategory.Large, ScreenSizeCategory.ExtraLarge -> spotlight.image.largeSizeDp
                }
            )
        )
    }
}
