/*
 * Turns the dynamic bundle section of the games destination theme into the Compose values used to
 * draw it: a button, bundle colours, title and subtitle text styles, an optional logo and a game
 * item style. `Factory.create` reads colour values through `ColorFactory` and fonts through
 * `FontFamilyFactory`, which are injected once and shared by every style it builds. The result is
 * built in a single pass from the four theme sections passed in, with no stored state, so each
 * call yields a fresh, independent value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

internal data class DynamicBundleThemeData(
    val buttonThemeData: ButtonThemeData,
    val colors: Colors,
    val textStyles: TextStyles,
    val logo: Int?,
    val gameItem: GameItemThemeData,
) {
    data class Colors(
        val logo: Color,
        val background: Color,
        val divider: Color,
    )

    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
    )

    /**
     * Both factories are kept for the lifetime of this factory, so repeated `create` calls resolve
     * colours and fonts the same way.
     */
    internal class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {
        fun create(
            branding: GamesDestinationTheme.Branding,
            typography: GamesDestinationTheme.Typography,
            premiumLabels: GamesDestinationTheme.PremiumLabels,
            dynamicBundle: GamesDestinationTheme.DynamicTouchPoint.DynamicBundle,
        ): DynamicBundleThemeData {
            // Each button colour is read from the bundle's own button section, not from
            // `branding`, so the bundle button can differ from other buttons in the theme.
            val buttonColors =
                ButtonThemeData.Colors(
                    background = colorFactory.create(dynamicBundle.button.colors.background),
                    border = colorFactory.create(dynamicBundle.button.colors.border),
                    label = colorFactory.create(dynamicBundle.button.colors.label),
                )
            // The `when` over capitalisation has no `else`, so adding a value to the theme enum
            // without mapping it here stops the build. `NoTransform` maps to `NoTransformation`.
            // The label text reuses the label colour at 14sp bold with a 21sp line height, in the
            // title font with the roboto default passed as the second argument.
            val button =
                ButtonThemeData(
                    colors = buttonColors,
                    cornerRadius = dynamicBundle.button.cornerRadius,
                    capitalisation =
                        when (dynamicBundle.button.capitalisation) {
                            GamesDestinationTheme.Button.Capitalisation.AllCaps ->
                                ButtonThemeData.Capitalisation.AllCaps
                            GamesDestinationTheme.Button.Capitalisation.NoTransform ->
                                ButtonThemeData.Capitalisation.NoTransformation
                        },
                    textStyle =
                        TextStyle(
                            color = colorFactory.create(dynamicBundle.button.colors.label),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily =
                                fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                            lineHeight = 21.sp,
                        ),
                )

            // The logo tint is read from the bundle's `icon` colour. Background and divider come
            // from the matching entries of the same bundle colour set.
            val internalBundle =
                Colors(
                    logo = colorFactory.create(dynamicBundle.colors.icon),
                    background = colorFactory.create(dynamicBundle.colors.background),
                    divider = colorFactory.create(dynamicBundle.colors.divider),
                )

            // Both bundle text styles use the bundle text colour and the title font, even the
            // subtitle. The title is 21sp bold on a 28sp line, and the subtitle is 12sp light on a
            // 16sp line.
            val textStyles =
                TextStyles(
                    title =
                        TextStyle(
                            color = colorFactory.create(dynamicBundle.colors.text),
                            fontSize = 21.sp,
                            lineHeight = 28.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily =
                                fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        ),
                    subtitle =
                        TextStyle(
                            color = colorFactory.create(dynamicBundle.colors.text),
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontWeight = FontWeight.Light,
                            fontFamily =
                                fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        ),
                )

            // Nullable, so a branding without a logo passes null through to `logo`.
            val logo = branding.icons.logo
            // Game items in the bundle use the bundle text colour instead of a game item colour
            // set. The title is 18sp bold in the title font. The subtitle is 14sp normal and is
            // the only style here that uses the body font. The premium label resource is taken
            // from `premiumLabels.gameListItem`.
            val gameItem =
                GameItemThemeData(
                    textStyles =
                        GameItemThemeData.TextStyles(
                            title =
                                TextStyle(
                                    color = colorFactory.create(dynamicBundle.colors.text),
                                    fontSize = 18.sp,
                                    lineHeight = 21.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily =
                                        fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                                ),
                            subtitle =
                                TextStyle(
                                    color = colorFactory.create(dynamicBundle.colors.text),
                                    fontSize = 14.sp,
                                    lineHeight = 20.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily =
                                        fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                                ),
                        ),
                    premiumLabelRes = premiumLabels.gameListItem,
                )

            // Bundles the five pieces built above. The theme's own `branding.colors` are not read,
            // so only the logo comes from branding.
            return DynamicBundleThemeData(
                buttonThemeData = button,
                colors = internalBundle,
                textStyles = textStyles,
                logo = logo,
                gameItem = gameItem,
            )
        }
    }
}
