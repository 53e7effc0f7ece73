/*
 * Bundles a background color, an icon color and a text style into nested data classes, so styles
 * compare and copy by value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class AmaliaCoachMarkStyle(
    val colors: Colors,
    val textStyles: TextStyles
) {
    data class Colors(
        val background: Color,
        val icon: Color,
    )
    data class TextStyles(
        val text: TextStyle,
    )
}
