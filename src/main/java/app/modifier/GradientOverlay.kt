package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Draws a gradient from clear at the top to [color] at the bottom over the content, so white text on it stays readable. */
fun Modifier.gradientOverlay(color: Color): Modifier = drawWithContent {
    drawContent()
    drawRect(Brush.verticalGradient(listOf(Color.Transparent, color.copy(alpha = 0.8f))))
}
