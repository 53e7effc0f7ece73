/*
 * Wraps the palette's divider colour in a theme value whose nested factory copies
 * `ColorPalette.divider` unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider

import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

internal data class DividerThemeData(
    val color: Color,
) {
    class Factory {
        fun create(
            colors: ColorPalette,
        ): DividerThemeData =
            DividerThemeData(
                color = colors.divider,
            )
    }
}
