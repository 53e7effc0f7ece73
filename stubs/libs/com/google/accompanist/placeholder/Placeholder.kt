// Stand-in for Accompanist Placeholder (com.google.accompanist:accompanist-placeholder), which no
// repository serves here: draws the placeholder shape and its highlight instead of the content.
package com.google.accompanist.placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

interface PlaceholderHighlight {
    fun brush(progress: Float, size: Size): Brush

    companion object
}

fun PlaceholderHighlight.Companion.shimmer(highlightColor: Color): PlaceholderHighlight =
    object : PlaceholderHighlight {
        override fun brush(progress: Float, size: Size): Brush = Brush.radialGradient(
            listOf(highlightColor.copy(alpha = 0f), highlightColor, highlightColor.copy(alpha = 0f)),
            center = androidx.compose.ui.geometry.Offset(size.width * progress, size.height / 2),
            radius = maxOf(size.width, size.height, 1f) / 2,
        )
    }

fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape = RectangleShape,
    highlight: PlaceholderHighlight? = null,
): Modifier = drawWithContent {
    if (!visible) return@drawWithContent drawContent()
    val outline = shape.createOutline(size, layoutDirection, this)
    drawOutline(outline, color)
    // The highlight is drawn at a fixed progress of 0.5 and never moves, where Accompanist
    // animates it in a loop.
    highlight?.let { drawOutline(outline, it.brush(0.5f, size)) }
}
