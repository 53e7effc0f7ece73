/*
 * Builds the visual theme for carousel chips in two states, default and selected, each pairing a
 * background and label color with a label text style. Factory.create derives everything from a
 * ColorPalette and the title font of the given typography, and it keeps no state between calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette
import androidx.compose.ui.unit.sp

data class CarouselChipsThemeData(
    val default: CarouselChipThemeData,
    val selected: CarouselChipThemeData
) {
    data class CarouselChipThemeData(
        val colors: Colors,
        val textStyles: TextStyles
    )

    data class Colors(
        val background: Color,
        val label: Color
    )

    data class TextStyles(val label: TextStyle)

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory
    ) {
        fun create(
            colors: ColorPalette,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): CarouselChipsThemeData {
            // Built once and shared by both states, so default and selected chips get the same
            // font, size (15sp) and line height (18sp). Its own color is always titleText,
            // whatever Colors.label is set to for each state below.
            val titleTextStyle = TextStyle(
                color = colors.titleText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                lineHeight = 18.sp
            )
            return CarouselChipsThemeData(
                default = CarouselChipThemeData(
                    colors = Colors(
                        background = colors.surface,
                        label = colors.titleText
                    ),
                    textStyles = TextStyles(label = titleTextStyle)
                ),
                selected = CarouselChipThemeData(
                    colors = Colors(
                        background = colors.surfaceVariant,
                        label = colors.background
                    ),
                    textStyles = TextStyles(label = titleTextStyle)
                )
            )
        }
    }
}
