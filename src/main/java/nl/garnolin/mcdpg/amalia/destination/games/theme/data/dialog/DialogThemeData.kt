/*
 * Builds the theme for the games destination dialog from branding, typography, button and feedback
 * configuration, plus a ColorPalette that arrives already resolved. Factory.create assembles the
 * icons, logo color, title and message text styles and the single button theme in one expression.
 * Text colors are taken straight from the palette. The logo and button colors are converted from
 * configuration through ColorFactory. Fonts come from FontFamilyFactory with Roboto as the
 * fallback, the title style using the title font and the message style the body font.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Only buttons.dialog.primary feeds the single button. All three text styles pass the same
 * TextAlign.Center alignment.
 */
internal data class DialogThemeData(
    val icons: Icons,
    val colors: Colors,
    val textStyles: TextStyles,
    val button: ButtonThemeData,
) {

    /**
     * The logo is copied unchanged from branding.icons.logo and may be null, which consumers must
     * handle. The feedback value is always present and is copied from feedback.icons.feedback.
     */
    data class Icons(
        val logo: Int?,
        val feedback: Int,
    )

    /**
     * The logo color comes from branding.colors.primary through ColorFactory, not from the palette
     * passed to create.
     */
    data class Colors(
        val logo: Color,
    )

    /**
     * Only title and message live here; the button's text style is held inside ButtonThemeData.
     */
    data class TextStyles(
        val title: TextStyle,
        val message: TextStyle,
    )

    /**
     * Stateless apart from the injected factories, so one instance can be reused across calls.
     */
    internal class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {

        /**
         * The title gets palette titleText at 21sp size with 24sp line height. The message gets
         * bodyText at 14sp with 20sp. The button label is 14sp with 20sp, against 21sp for the CTA
         * buttons. As in the CTA builder, the label color is converted twice so the button colors
         * and the text share one source value.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            buttons: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback,
            colors: ColorPalette,
        ) = DialogThemeData(
            icons = Icons(
                logo = branding.icons.logo,
                feedback = feedback.icons.feedback,
            ),
            colors = Colors(
                logo = colorFactory.create(branding.colors.primary),
            ),
            textStyles = TextStyles(
                title = TextStyle(
                    color = colors.titleText,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamilyFactory.create(
                        font = typography.title.font,
                        default = FontFamilyDefaults.roboto,
                    ),
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center,
                ),
                message = TextStyle(
                    color = colors.bodyText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(
                        font = typography.body.font,
                        default = FontFamilyDefaults.roboto,
                    ),
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                ),
            ),
            button = ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(buttons.dialog.primary.colors.background),
                    border = colorFactory.create(buttons.dialog.primary.colors.border),
                    label = colorFactory.create(buttons.dialog.primary.colors.label),
                ),
                cornerRadius = buttons.dialog.primary.cornerRadius,
                capitalisation = when (buttons.dialog.primary.capitalisation) {
                    // Unlike the CTA buttons, this button's text uses the body font and FontWeight.SemiBold
                    // as its weight. With no else branch, a new Capitalisation value must be
                    // mapped here as well as in CtaThemeData.
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps ->
                        ButtonThemeData.Capitalisation.AllCaps

                    // The configuration name NoTransform maps to NoTransformation, the same
                    // mapping CtaThemeData uses.
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform ->
                        ButtonThemeData.Capitalisation.NoTransformation
                },
                textStyle = TextStyle(
                    color = colorFactory.create(buttons.dialog.primary.colors.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamilyFactory.create(
                        font = typography.body.font,
                        default = FontFamilyDefaults.roboto,
                    ),
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                ),
            ),
        )
    }
}
