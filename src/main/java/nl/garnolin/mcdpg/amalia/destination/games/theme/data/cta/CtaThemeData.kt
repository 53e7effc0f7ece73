/*
 * Builds the pair of call-to-action button themes from the games destination theme configuration.
 * Factory.create passes the shared typography and each of the two configured CTA buttons through
 * one private builder. Primary and secondary therefore differ only in their colors, corner radius
 * and capitalisation. Colors are converted by the injected ColorFactory and the font by
 * FontFamilyFactory, with Roboto as the fallback, and the factory keeps no state between calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import androidx.compose.ui.unit.sp

/**
 * Value holder for the two CTA button themes. Being a data class, two instances built from equal
 * configuration compare equal.
 */
internal data class CtaThemeData(
    val primary: ButtonThemeData,
    val secondary: ButtonThemeData,
) {

    /**
     * Holds only the two injected factories, so one instance can build themes for any number of
     * configurations.
     */
    internal class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {

        /**
         * Both buttons receive the same typography, so a font change in typography.title affects
         * primary and secondary alike.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            cta: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta,
        ) = CtaThemeData(
            primary = createButtonThemeData(factory = this, typography = typography, button = cta.primary),
            secondary = createButtonThemeData(factory = this, typography = typography, button = cta.secondary),
        )

        /**
         * The label color is converted twice, once for colors.label and once for the text style
         * color, so both always come from button.colors.label. The text uses the title font at a
         * fixed 14sp size, 21sp line height and Medium weight, none of which the button
         * configuration can change.
         */
        private fun createButtonThemeData(
            factory: Factory,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            button: MCDPGGamesDestinationThemes.GamesDestinationTheme.Button,
        ) = ButtonThemeData(
            colors = ButtonThemeData.Colors(
                background = factory.colorFactory.create(button.colors.background),
                border = factory.colorFactory.create(button.colors.border),
                label = factory.colorFactory.create(button.colors.label),
            ),
            cornerRadius = button.cornerRadius,
            capitalisation = when (button.capitalisation) {
                // This when has no else branch, so the compiler requires every configured
                // Capitalisation value to be mapped. AllCaps maps directly to AllCaps.
                MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps ->
                    ButtonThemeData.Capitalisation.AllCaps

                // The configuration name NoTransform maps to the differently named
                // NoTransformation.
                MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform ->
                    ButtonThemeData.Capitalisation.NoTransformation
            },
            textStyle = TextStyle(
                color = factory.colorFactory.create(button.colors.label),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = factory.fontFamilyFactory.create(
                    font = typography.title.font,
                    default = FontFamilyDefaults.roboto,
                ),
                lineHeight = 21.sp,
            ),
        )
    }
}
