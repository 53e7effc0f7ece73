/*
 * Builds ThemeData for the podcast destination from a theme type and optional fonts and colours.
 * createThemeData resolves the colour set first and then builds typography from it, so some text
 * styles take their colours from that set. Missing fonts fall back to the bundled roboto_bold and
 * roboto_regular resources, and missing colours fall back to AmaliaColors.Nero, except secondary,
 * which falls back to primary.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.DarkColors
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LightColors
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.PodcastDestinationColors

public object ThemeProvider {
    /**
     * Used for headline, title and label styles when the caller passes no titleFont.
     */
    private val defaultTitleFont = FontFamily(
        Font(R.font.roboto_bold),
    )
    /**
     * Used for body styles when the caller passes no bodyFont.
     */
    private val defaultBodyFont = FontFamily(
        Font(R.font.roboto_regular),
    )

    private fun createPodcastDestinationColors(
        type: MCDPGPodcastDestinationThemeType,
        color: Color?,
        secondaryColor: Color?,
        tertiaryColor: Color?,
    ): PodcastDestinationColors {
        val primary = color ?: AmaliaColors.Nero
        // Secondary falls back to the resolved primary, not to nero. With color = red and no
        // secondary, the play icon background is red.
        val secondary = (secondaryColor ?: primary)
        // Tertiary is only passed to LightColors, so with a Dark theme a given tertiaryColor has
        // no effect.
        val tertiary = (tertiaryColor ?: AmaliaColors.Nero)

        // The when covers both enum values, so adding a theme type requires a branch here.
        return when (type) {
            MCDPGPodcastDestinationThemeType.Dark -> DarkColors(
                playIconBackground = secondary,
                primary = primary,
            )
            MCDPGPodcastDestinationThemeType.Light -> LightColors(
                primary = primary,
                playIconBackground = secondary,
                highlightedTitle = tertiary,
            )
        }
    }

    private fun createTypography(
        titleFont: FontFamily,
        bodyFont: FontFamily,
        colors: PodcastDestinationColors,
    ): Typography {
        val headlineLarge = TextStyle(
            fontSize = 28.sp,
            fontFamily = titleFont,
            lineHeight = 32.sp,
        )

        val headlineMedium = TextStyle(
            fontSize = 22.sp,
            fontFamily = titleFont,
            lineHeight = 24.sp,
        )

        val headlineSmall = TextStyle(
            fontSize = 20.sp,
            fontFamily = titleFont,
            lineHeight = 24.sp,
        )

        // Only titleLarge, bodyLarge and bodyMedium set a colour; the headline and label styles
        // leave it unset.
        val titleLarge = TextStyle(
            color = colors.highlightedTitle,
            fontSize = 18.sp,
            fontFamily = titleFont,
            lineHeight = 22.sp,
        )

        val bodyLarge = TextStyle(
            color = colors.body,
            fontSize = 14.sp,
            fontFamily = bodyFont,
            lineHeight = 18.sp,
        )

        val bodyMedium = TextStyle(
            color = colors.body,
            fontSize = 12.sp,
            fontFamily = bodyFont,
            lineHeight = 16.sp,
        )

        // Labels use the title font, not the body font, at the same size as bodyMedium.
        val labelMedium = TextStyle(
            fontSize = 12.sp,
            fontFamily = titleFont,
            lineHeight = 16.sp,
        )

        // Any Typography slot not listed here keeps the Material default.
        return Typography(
            headlineLarge = headlineLarge,
            headlineMedium = headlineMedium,
            headlineSmall = headlineSmall,
            titleLarge = titleLarge,
            bodyLarge = bodyLarge,
            bodyMedium = bodyMedium,
            labelMedium = labelMedium,
        )
    }

    /**
     * With only a theme type, for example Light, the result uses the default fonts, Nero as
     * primary and tertiary, and Nero as the play icon background.
     */
    public fun createThemeData(
        themeType: MCDPGPodcastDestinationThemeType,
        titleFont: FontFamily? = null,
        bodyFont: FontFamily? = null,
        color: Color? = null,
        secondaryColor: Color? = null,
        tertiaryColor: Color? = null,
    ): ThemeData {
        val colors = createPodcastDestinationColors(
            type = themeType,
            color = color,
            secondaryColor = secondaryColor,
            tertiaryColor = tertiaryColor,
        )
        // Typography takes the resolved colours, so its text colours match the palette placed in
        // ThemeData.
        val typography = createTypography(
            titleFont ?: defaultTitleFont,
            bodyFont ?: defaultBodyFont,
            colors,
        )

        return ThemeData(
            typography = typography,
            colors = colors,
        )
    }
}
