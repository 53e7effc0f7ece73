/*
 * Groups the look of a button: its background, border and label colours, a corner radius, a label
 * text style and a label capitalisation mode.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ButtonThemeData(
    val colors: Colors,
    val cornerRadius: Float,
    val capitalisation: Capitalisation,
    val textStyle: TextStyle,
) {

    enum class Capitalisation {
        AllCaps,
        NoTransformation,
    }

    data class Colors(
        val background: Color,
        val border: Color,
        val label: Color,
    )
}
