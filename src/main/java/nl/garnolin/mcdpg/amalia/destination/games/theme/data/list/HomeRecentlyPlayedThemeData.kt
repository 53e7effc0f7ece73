/*
 * Builds the colors and dimensions for the recently played section of the home screen. Background
 * and label colors come straight from the material palette's surface and onSurface. Only the item
 * background depends on the theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

data class HomeRecentlyPlayedThemeData(
    val colors: Colors,
    val dimensions: HomeRecentlyPlayedDimensionsThemeData,
) {
    internal class Factory(
        private val recentlyPlayedDimensionsFactory: HomeRecentlyPlayedDimensionsThemeData.Factory,
    ) {
        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            materialColors: ColorPalette,
        ): HomeRecentlyPlayedThemeData {
            return HomeRecentlyPlayedThemeData(
                dimensions = recentlyPlayedDimensionsFactory.create(),
                colors = Colors(
                    background = materialColors.surface,
                    label = materialColors.onSurface,
                    itemBackground = when (themeType) {
                        // copy keeps the color's RGB and sets alpha to 0.05, about 13 of 255,
                        // which gives a faint white tint on dark surfaces.
                        MCDPGGamesDestinationThemes.ThemeType.Dark -> AmaliaColors.White.copy(alpha = 0.05f)
                        MCDPGGamesDestinationThemes.ThemeType.Light -> AmaliaColors.Black.copy(alpha = 0.05f)
                    },
                ),
            )
        }
    }

    data class Colors(
        val background: Color,
        val label: Color,
        val itemBackground: Color,
    )
}
