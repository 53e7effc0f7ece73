/*
 * Draws a circular video indicator whose colours come from an IndicatorState and adds a fading,
 * growing circle behind it as a pulse only while the state is Active. VideoIndicator sizes
 * everything from an IndicatorSize preset and passes the same preset to PulsatingBackground, which
 * uses it to work out how far the pulse grows.
 */
package app.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.times
import app.icons.VideoIcon

@Composable
fun PulsatingBackground(
    modifier: Modifier = Modifier,
    delayMillis: Int,
    color: Color,
    size: IndicatorSize
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")

    // Alpha and scale share this spec, so they stay in step. The delay is part of each iteration,
    // so with 1000ms each cycle first holds at alpha 0.7 and scale 1, where the pulse sits hidden
    // under the main circle, then fades and grows over 1.5s.
    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(durationMillis = 1500, delayMillis = delayMillis),
        repeatMode = RepeatMode.Restart
    )

    val alpha: Float by infiniteTransition.animateFloat(
        initialValue = 0.7f,
        targetValue = 0f,
        animationSpec = animationSpec,
        label = ""
    )

    // Grows the circle so that it reaches animationSize beyond the indicator on every side
    val scale: Float by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = (size.indicatorSize + 2 * size.animationSize) / size.indicatorSize,
        animationSpec = animationSpec,
        label = ""
    )

    // Scale only changes drawing, not layout, so the pulse spills past the indicator box. With
    // indicatorSize 40dp and animationSize 10dp, the scale ends at 60/40 = 1.5.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .scale(scale)
            .alpha(alpha),
        shape = CircleShape,
        color = color,
        content = {}
    )
}

@Composable
fun VideoIndicator(
    modifier: Modifier = Modifier,
    state: IndicatorState = IndicatorState.Idle,
    size: IndicatorSize
) {

    Box(modifier = modifier) {
        val backgroundColor = colorResource(state.backgroundColor)

        Box(
            modifier = Modifier.size(size.indicatorSize),
            contentAlignment = Alignment.Center) {

            // The pulse is placed before the icon circle, so it draws underneath it.
            if (state == IndicatorState.Active) {
                PulsatingBackground(
                    modifier = Modifier.align(Alignment.Center),
                    delayMillis = 1000,
                    color = backgroundColor,
                    size = size
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind {
                        drawCircle(color = backgroundColor)
                    },
                contentAlignment = Alignment.Center) {

                // The icon's tint follows the state, and the start padding shifts the icon off
                // centre by the preset's amount.
                AppIcon(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = size.iconSpacingStart),
                    icon = VideoIcon,
                    iconSize = size.iconSize,
                    tint = colorResource(state.iconColor)
                )
            }
        }
    }
}
