/*
 * Builds ThemeData for the video destination from a dark flag and optional fonts and brand colors.
 * Colors are resolved first, as a dark or light palette, and then passed into the typography
 * builder. This way the text styles and the color fields come from the same palette. Missing fonts
 * fall back to bundled Roboto resources.
 */
package nl.garnolin.mcdpg.amalia.destination.video.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.video.R
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.DarkColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LightColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.VideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.VideoDestinationTypographyProvider

/**
 * Provider for theme related stuff
 */
public object ThemeProvider {
    /**
     * Create theme data
     */
    public fun createThemeData(
        isDark: Boolean,
        titleFont: FontFamily? = null,
        bodyFont: FontFamily? = null,
        primaryColor: Color? = null,
        secondaryColor: Color? = null,
    ): ThemeData {
        // Colors must exist before typography because the typography provider takes them as input.
        // The same instance is then stored in ThemeData, so both fields share one palette.
        val colors = createVideoDestinationColors(
            isDark = isDark,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
        )
        // Example: createThemeData(isDark = false) yields LightColors with Nero primary and
        // secondary, Roboto bold titles and Roboto regular body text.
        return ThemeData(
            typography = VideoDestinationTypographyProvider.create(
                titleFontFamily = titleFont ?: defaultTitleFont,
                bodyFontFamily = bodyFont ?: defaultBodyFont,
                colors = colors,
            ),
            colors = colors,
        )
    }

    private fun createVideoDestinationColors(
        isDark: Boolean,
        primaryColor: Color?,
        secondaryColor: Color?,
    ): VideoDestinationColors {
        // When a color is omitted, it falls back to AmaliaColors.Nero. With both omitted, primary
        // and secondary are identical.
        val primary = primaryColor ?: AmaliaColors.Nero
        val secondary = secondaryColor ?: AmaliaColors.Nero
        // A true isDark selects DarkColors, otherwise LightColors. Both receive the same already
        // resolved primary and secondary.
        return when {
            isDark -> DarkColors(
                primary = primary,
                secondary = secondary,
            )
            else -> LightColors(
                primary = primary,
                secondary = secondary,
            )
        }
    }

    /**
     * Created once when ThemeProvider is first initialized and shared by every call that omits
     * titleFont.
     */
    private val defaultTitleFont: FontFamily = FontFamily(Font(R.font.roboto_bold))
    /**
     * Likewise shared by every call that omits bodyFont.
     */
    private val defaultBodyFont: FontFamily = FontFamily(Font(R.font.roboto_regular))
}
