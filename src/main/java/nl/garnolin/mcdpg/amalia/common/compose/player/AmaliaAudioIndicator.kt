/*
 * Draws a row of rounded bars on a 24dp canvas that pulse while playing and sit as round dots
 * otherwise. A ValueAnimator, started in a DisposableEffect, writes a random completion value into
 * Compose state. Each redraw turns that value into bar heights with calculateBarSize and bar
 * positions with calculateBarOffset.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.animation.ValueAnimator
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
fun AmaliaAudioIndicator(
    playing: Boolean,
    modifier: Modifier = Modifier,
    bars: Int = 4,
    color: Color = Color.Unspecified,
) {
    // Kept across recompositions so that each animator tick triggers a redraw.
    val completion = remember { mutableFloatStateOf(0f) }
    var animator: ValueAnimator? = null

    // The effect exists only while playing is true, so switching to false runs onDispose and
    // cancels the animator.
    if (playing) {
        DisposableEffect(Unit) {
            animator = createAnimator { completion.floatValue = it }
            animator?.start()

            onDispose {
                animator?.cancel()
                animator = null
            }
        }
    }

    Canvas(modifier = modifier.size(24.dp)) {
        val spacing = 2.dp.toPx()
        // Bars share the width left after the gaps: a 24dp canvas with 4 bars gives (24 - 3 × 2) /
        // 4 = 4.5dp per bar.
        val barWidth = (size.width - spacing * (bars - 1)) / bars

        repeat(bars) { index ->
            // Calculate bar height
            val barSize = calculateBarSize(bars, index, barWidth, completion.floatValue, playing)
            // Calculate bar offset
            val offset = calculateBarOffset(index, spacing, barSize)

            // Draw bar
            drawRoundRect(color = color, topLeft = offset, size = barSize, cornerRadius = CornerRadius(barSize.width / 2))
        }
    }
}

private fun DrawScope.calculateBarOffset(
    index: Int,
    spacing: Float,
    barSize: Size,
) = Offset(x = index * (barSize.width + spacing), y = center.y - barSize.height / 2)

private fun DrawScope.calculateBarSize(
    bars: Int,
    index: Int,
    barWidth: Float,
    completion: Float,
    playing: Boolean,
): Size {
    // When not playing, every bar is a barWidth square, which the corner radius draws as a dot.
    if (!playing) {
        return Size(barWidth, barWidth)
    }

    val maxHeight = size.height
    val elementAwareCompletion =
        if (index % 2 == 0) {
            // Even bars grow and odd bars shrink with completion, never below barWidth. With a
            // 24dp height and completion 0.1, even bars get 4.5dp (raised from 2.4dp) and odd bars
            // get 21.6dp.
            max(maxHeight * completion, barWidth)
        } else {
            max(maxHeight - maxHeight * completion, barWidth)
        }

    val position = PI * ((index + 1f) / (bars + 1f))
    val height = elementAwareCompletion * sin(bars * position)

    return Size(barWidth, height.toFloat())
}

private const val ANIMATION_DURATION_MILLISECONDS = 200
private const val CLAMP_MIN = 0.1
private const val CLAMP_MAX = 0.8
private const val VALUE_STEPS = 10

private fun createAnimator(onUpdate: (Float) -> Unit): ValueAnimator {
    // Builds 30 keyframes, each an alternating +0.1 or -0.1 plus a random step from 1/9 to 9/9,
    // clamped to 0.1–0.8. For example, -0.1 + 1/9 ≈ 0.011 is raised to 0.1.
    val values =
        FloatArray(size = VALUE_STEPS * 3f.toInt()) {
            val expected = 0.1 * if (it % 2 == 0) 1 else -1
            val changeOfValue = (1..<VALUE_STEPS).random()
            val value = max(CLAMP_MIN, min(CLAMP_MAX, expected + changeOfValue / (VALUE_STEPS - 1.0)))

            value.toFloat()
        }
    return ValueAnimator.ofFloat(*values).apply {
        // 30 keyframes × 200 ms gives a 6 s pass, which then plays back in reverse, endlessly.
        duration = (values.size * ANIMATION_DURATION_MILLISECONDS).toLong()
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            onUpdate(it.animatedValue as? Float ?: 0f)
        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun AudioIndicatorPreview(
    @PreviewParameter(BooleanPreviewProvider::class)
    playing: Boolean,
) {
    // Renders the indicator once for each value from BooleanPreviewProvider.
    AmaliaAudioIndicator(playing = playing, modifier = Modifier.size(24.dp))
}
