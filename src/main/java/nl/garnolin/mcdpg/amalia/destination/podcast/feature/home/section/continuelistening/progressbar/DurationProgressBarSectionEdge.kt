/*
 * Draws one end cap of the duration progress bar as a solid block of one color, with a left and a
 * right variant and a preview of each. The shared composable reads the incoming constraints and
 * sizes a clipped canvas whose width is at most half the height. It then paints a rectangle
 * supplied by the variant's callback, and the clip trims whatever part of that rectangle falls
 * outside the canvas.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.min
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

/**
 * getRect receives the radius, not the capped width, and its rectangle is in canvas coordinates.
 * Anything outside 0..width horizontally is therefore cut off by clipToBounds.
 */
@Composable
private fun DurationProgressBarSectionEdge(
    color: Color,
    modifier: Modifier,
    getRect: (width: Int, height: Int) -> Rect
) {
    BoxWithConstraints(modifier = modifier) {
        val maxWidth = constraints.maxWidth
        val height = constraints.maxHeight
        // Half the height, truncated toward zero: a 31 px height gives 15.
        val radius = (height / 2f).toInt()
        // Never wider than the space offered. With a 30 px height and 100 px available this is 15;
        // with only 10 px available it is 10.
        val width = min(radius, maxWidth)
        // Measure the content at a fixed size whose width is capped at half the height
        val layoutModifier = Modifier
            .layout { measurable, _ ->
                val placeable = measurable.measure(Constraints.fixed(width, height))
                layout(width, height) {
                    placeable.place(x = 0, y = 0)
                }
            }.clipToBounds()
        // The draw lambda is rebuilt only when one of these keys changes. The width is left out
        // because it only affects layout and clipping, not the rectangle.
        val configureDraw: DrawScope.() -> Unit = remember(
            getRect,
            radius,
            height,
            color
        ) {
            {
                val rect = getRect(radius, height)
                drawPath(
                    path = Path().apply {
                        addRect(rect)
                    },
                    color = color
                )
            }
        }
        Canvas(modifier = layoutModifier, onDraw = configureDraw)
    }
}

@Composable
fun DurationProgressBarSectionEdgeLeft(
    color: Color,
    modifier: Modifier
) {
    // Spans 0 to twice the radius. For a 30 px height that is 0..30, and the clip keeps 0..15, so
    // the whole cap is filled.
    DurationProgressBarSectionEdge(color = color, modifier = modifier) { maxWidth, maxHeight ->
        Rect(0f, 0f, maxWidth * 2f, maxHeight.toFloat())
    }
}

@Composable
fun DurationProgressBarSectionEdgeRight(
    color: Color,
    modifier: Modifier
) {
    // Centred on the canvas's left edge. For a 30 px height it spans -15..15, and the clip keeps
    // 0..15.
    DurationProgressBarSectionEdge(color = color, modifier = modifier) { maxWidth, maxHeight ->
        Rect(-maxWidth.toFloat(), 0f, maxWidth.toFloat(), maxHeight.toFloat())
    }
}

/**
 * Both previews fix the height at 30.dp, so the cap comes out half that wide, in pixels.
 */
@Composable
fun PreviewDurationProgressBarSectionEdgeLeft() {
    Preview {
        DurationProgressBarSectionEdgeLeft(
            color = Color.Black,
            modifier = Modifier.height(30.dp)
        )
    }
}

@Composable
fun PreviewDurationProgressBarSectionEdgeRight() {
    Preview {
        DurationProgressBarSectionEdgeRight(
            color = Color.Black,
            modifier = Modifier.height(30.dp)
        )
    }
}
