/*
 * Turns the theme configuration's branding, typography, toolbar and feedback sections into one
 * toolbar styling object. Factory.create builds a title text style with a fixed 22sp size, medium
 * weight and 24sp line height, using the typography title font with Roboto as the fallback. It
 * resolves the colors through ColorFactory and copies the icon values unchanged from their
 * sections.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class ToolbarThemeData(
    val textStyles: TextStyles,
    val colors: Colors,
    val icons: Icons
) {

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {

        /**
         * Each input feeds one part of the result: branding gives only the logo icon, typography
         * only the title font, and feedback only the feedback icon. Toolbar supplies the colors
         * and the navigation icon.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            toolbar: MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback
        ): ToolbarThemeData {
            return ToolbarThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(toolbar.colors.title),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamilyFactory.create(
                            typography.title.font,
                            FontFamilyDefaults.roboto
                        ),
                        lineHeight = 24.sp
                    )
                ),
                colors = Colors(
                    background = colorFactory.create(toolbar.colors.background),
                    icon = colorFactory.create(toolbar.colors.icon),
                    // The logo is tinted with the toolbar's icon color
                    logo = colorFactory.create(toolbar.colors.icon)
                ),
                icons = Icons(
                    logo = branding.icons.logo,
                    navigation = toolbar.icons.navigation,
                    feedback = feedback.icons.feedback
                )
            )
        }
    }

    data class TextStyles(
        val title: TextStyle
    )

    /**
     * The three colors come from only two config values, toolbar.colors.background and
     * toolbar.colors.icon, so changing icon also changes logo.
     */
    data class Colors(
        val background: Color,
        val icon: Color,
        val logo: Color
    )

    /**
     * The values are stored as given, without checks. logo is nullable, so a theme may have no
     * logo. navigation and feedback must always be present.
     */
    data class Icons(
        val logo: Int?,
        val navigation: Int,
        val feedback: Int
    )
}
