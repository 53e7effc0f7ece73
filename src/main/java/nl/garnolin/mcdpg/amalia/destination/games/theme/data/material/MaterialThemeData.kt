/*
 * Builds the destination's Material base from one host theme: a ColorPalette and Material 3's
 * default typography. The factory resolves the primary, title and body colours through
 * ColorFactory. It fixes the background, surface and divider colours by theme type.
 * toMaterialColorScheme then maps the palette onto a light or dark ColorScheme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

/** The destination's base palette: page colours from the theme type, text colours from the host's typography. */
data class ColorPalette(
    val isDark: Boolean,
    val primary: Color,
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val onSurface: Color,
    val titleText: Color,
    val subtitleText: Color,
    val bodyText: Color,
    val divider: Color,
) {
    /**
     * Only five roles are set, and every other role keeps the default of the light or dark scheme.
     * The title, subtitle, body and divider colours stay outside the scheme.
     */
    fun toMaterialColorScheme(): ColorScheme =
        if (isDark) {
            darkColorScheme(primary = primary, background = background, surface = surface, surfaceVariant = surfaceVariant, onSurface = onSurface)
        } else {
            lightColorScheme(primary = primary, background = background, surface = surface, surfaceVariant = surfaceVariant, onSurface = onSurface)
        }
}

/**
 * Defaults to Material 3's stock Typography, which is what the factory uses.
 */
data class MaterialTypography(val typography: Typography = Typography()) {
    fun toMaterialTypography(): Typography = typography
}

data class MaterialThemeData(
    val colors: ColorPalette,
    val typography: MaterialTypography,
) {
    class Factory(private val colorFactory: ColorFactory) {
        fun create(theme: MCDPGGamesDestinationThemes.GamesDestinationTheme): MaterialThemeData {
            // Any theme type other than Dark builds a light palette.
            val isDark = theme.type == MCDPGGamesDestinationThemes.ThemeType.Dark
            // The title colour also fills surfaceVariant and onSurface, and the body colour fills
            // both subtitleText and bodyText.
            val title = colorFactory.create(theme.typography.title.color)
            val body = colorFactory.create(theme.typography.body.color)
            // The divider is white at 10% alpha on the dark background and black at 10% alpha on
            // the light one.
            return MaterialThemeData(
                colors = ColorPalette(
                    isDark = isDark,
                    primary = colorFactory.create(theme.branding.colors.primary),
                    background = if (isDark) AmaliaColors.BlackRussian else AmaliaColors.White,
                    surface = if (isDark) AmaliaColors.Vulcan else AmaliaColors.WildSand,
                    surfaceVariant = title,
                    onSurface = title,
                    titleText = title,
                    subtitleText = body,
                    bodyText = body,
                    divider = (if (isDark) AmaliaColors.White else AmaliaColors.Black).copy(alpha = 0.1f),
                ),
                typography = MaterialTypography(),
            )
        }
    }
}
