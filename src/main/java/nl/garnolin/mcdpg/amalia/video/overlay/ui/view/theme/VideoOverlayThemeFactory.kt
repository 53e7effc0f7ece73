/*
 * Turns an MCDPGVideoOverlayTheme into the overlay's colors and typography. getThemeColors picks
 * the dark set when the theme type is SYSTEM and the system is dark, or when the type is DARK, and
 * picks light in every other case. Only primary and onPrimary come from the theme.
 * getThemeTypography converts the theme's primary and secondary fonts into font families.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.settings.toFontFamily
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGVideoOverlayTheme

@Composable
internal fun getThemeColors(theme: MCDPGVideoOverlayTheme): VideoOverlayColors {
    val isDark = isSystemInDarkTheme()
    // Example: SYSTEM on a light system gives light, and DARK gives dark whatever the system
    // setting is.
    val useDark = (theme.themeType == MCDPGVideoOverlayTheme.ThemeType.SYSTEM && isDark) ||
        (theme.themeType != MCDPGVideoOverlayTheme.ThemeType.SYSTEM &&
            theme.themeType == MCDPGVideoOverlayTheme.ThemeType.DARK)

    return if (useDark) {
        VideoOverlayColors.dark(
            primary = theme.colors.primary.toComposeColor(),
            onPrimary = theme.colors.onPrimary.toComposeColor()
        )
    } else {
        VideoOverlayColors.light(
            primary = theme.colors.primary.toComposeColor(),
            onPrimary = theme.colors.onPrimary.toComposeColor()
        )
    }
}

@Composable
internal fun getThemeTypography(theme: MCDPGVideoOverlayTheme): VideoOverlayTypography {
    return VideoOverlayTypography.create(
        theme.fonts.primaryFont.toFontFamily(),
        theme.fonts.secondaryFont.toFontFamily()
    )
}
