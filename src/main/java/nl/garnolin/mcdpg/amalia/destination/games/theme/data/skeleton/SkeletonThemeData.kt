/*
 * Maps a games theme type to a fixed pair of background and highlight colors, each a palette color
 * at 10% alpha, with no inputs beyond the theme type and no state kept in the factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes

data class SkeletonThemeData(
    val colors: Colors
) {
    data class Colors(
        val background: Color,
        val highlight: Color
    )

    class Factory {
        fun create(themeType: MCDPGGamesDestinationThemes.ThemeType) = SkeletonThemeData(
            colors = when (themeType) {
                MCDPGGamesDestinationThemes.ThemeType.Dark -> Colors(
                    background = AmaliaColors.WildSand.copy(alpha = 0.1f),
                    highlight = AmaliaColors.WildSand.copy(alpha = 0.1f)
                )

                // Light uses two different colors (BlackRussian for the background, White for the
                // highlight), while Dark uses the same WildSand tint for both.
                MCDPGGamesDestinationThemes.ThemeType.Light -> Colors(
                    background = AmaliaColors.BlackRussian.copy(alpha = 0.1f),
                    highlight = AmaliaColors.White.copy(alpha = 0.1f)
                )
            }
        )
    }
}
