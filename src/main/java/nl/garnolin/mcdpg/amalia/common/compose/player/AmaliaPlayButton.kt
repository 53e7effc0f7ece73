/*
 * Draws a media play button whose icon, spoken label and corner rounding all follow an
 * AmaliaPlayButtonState. The main composable turns the state into a string key for the
 * accessibility label. It then reads its layout constraints to get a square reference size and
 * animates the corner radius toward the radius set for that state. Finally it paints a shadowed,
 * filled, clipped box holding an icon or a spinner. Clicks hand the shown state back to the
 * caller. A one-size radii helper and a preview composable sit alongside.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
public fun AmaliaPlayButton(
    state: AmaliaPlayButtonState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (state: AmaliaPlayButtonState) -> Unit,
    iconSize: Dp = AmaliaPlayButtonDefaults.iconSize,
    elevation: Dp = AmaliaPlayButtonDefaults.elevation,
    colors: AmaliaPlayButtonColors = AmaliaPlayButtonDefaults.colors(),
    icons: AmaliaPlayButtonIcons = AmaliaPlayButtonDefaults.icons(),
    radii: AmaliaPlayButtonRadii = AmaliaPlayButtonDefaults.radii(),
) {
    // The when covers all four states. Playing splits on canPause, so a button that cannot pause
    // announces Stop instead of Pause, matching the icon picked further down.
    val contentDescriptionStringKey = when (state) {
        AmaliaPlayButtonState.Idle -> StringKey.Common.ContentDescription.MediaAction.Play
        AmaliaPlayButtonState.Replay -> StringKey.Common.ContentDescription.MediaAction.Replay
        AmaliaPlayButtonState.Loading -> StringKey.Common.ContentDescription.Loading
        is AmaliaPlayButtonState.Playing -> {
            if (state.canPause) {
                StringKey.Common.ContentDescription.MediaAction.Pause
            } else {
                StringKey.Common.ContentDescription.MediaAction.Stop
            }
        }
    }
    val contentDescription: String = provideString(
        key = contentDescriptionStringKey,
    )

    // The caller's modifier comes first, so an explicit size from it fixes the constraints and
    // defaultMinSize then has no effect. clearAndSetSemantics drops the children's semantics, so
    // the whole button is announced once with this label rather than per icon.
    val sizedModifier = modifier
        .defaultMinSize(minWidth = AmaliaPlayButtonDefaults.minSize, minHeight = AmaliaPlayButtonDefaults.minSize)
        .clearAndSetSemantics { this.contentDescription = contentDescription }

    // Min constraints are not forced onto the content, so only the matchParentSize box below fills
    // the measured area.
    BoxWithConstraints(
        modifier = sizedModifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false,
    ) {
        val density = LocalDensity.current

        // Converted to pixels because graphicsLayer takes shadowElevation in pixels, not Dp.
        val elevationPx = with(density) { elevation.toPx() }

        // Corner radii are resolved against a square of the largest constraint
        val biggerSide = maxOf(
            maxOf(constraints.minHeight, constraints.maxHeight),
            maxOf(constraints.minWidth, constraints.maxWidth),
        ).toFloat()
        // Example: a 64.dp button at density 2 gets 128 px constraints, so shapeSize is 128×128
        // and a 50 percent CornerSize resolves to 64 px.
        val shapeSize = Size(biggerSide, biggerSide)

        // When the state changes, the radius moves from its current value to the new target over
        // 200 ms at a constant rate, so the shape morphs instead of jumping.
        val animatedCornerRadius by animateFloatAsState(
            targetValue = when (state) {
                is AmaliaPlayButtonState.Idle -> radii.idleState.toPx(shapeSize, density)
                is AmaliaPlayButtonState.Loading -> radii.loadingState.toPx(shapeSize, density)
                is AmaliaPlayButtonState.Playing -> radii.playingState.toPx(shapeSize, density)
                is AmaliaPlayButtonState.Replay -> radii.replayState.toPx(shapeSize, density)
            },
            animationSpec = tween(durationMillis = 200, easing = LinearEasing),
            label = "CornerAnimation",
        )
        // Rebuilt on every animation frame, and the same shape is used for the shadow, the fill
        // and the clip so all three stay aligned.
        val shape = RoundedCornerShape(animatedCornerRadius)

        // matchParentSize takes the size of the constrained parent without changing how that
        // parent is measured.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .matchParentSize()
                .conditional(enabled) {
                    // The lambda captures the state of this composition, so onClick receives the
                    // state that is on screen when the tap lands.
                    noRippleClickable { onClick(state) }
                }
                .graphicsLayer(
                    shadowElevation = elevationPx,
                    shape = shape,
                    clip = false,
                )
                .background(colors.containerColor, shape)
                .clip(shape),
        ) {
            when (state) {
                is AmaliaPlayButtonState.Idle -> {
                    Icon(
                        painter = painterResource(icons.play),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = colors.contentColor,
                    )
                }
                is AmaliaPlayButtonState.Loading -> {
                    // Sized with iconSize like the icons, so the loading state keeps the same
                    // footprint.
                    CircularProgressIndicator(
                        modifier = Modifier.size(iconSize),
                        color = colors.contentColor,
                        strokeWidth = AmaliaPlayButtonDefaults.loaderStrokeWidth,
                    )
                }
                is AmaliaPlayButtonState.Playing -> {
                    // Uses the same canPause choice as the label, so the icon and the spoken text
                    // always agree.
                    Icon(
                        painter = painterResource(if (state.canPause) icons.pause else icons.stop),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = colors.contentColor,
                    )
                }
                is AmaliaPlayButtonState.Replay -> {
                    Icon(
                        painter = painterResource(icons.replay),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = colors.contentColor,
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * All four states share one corner size, so the animated radius never changes when the state
 * changes.
 */
public fun AmaliaPlayButtonRadii(cornerSize: CornerSize): AmaliaPlayButtonRadii =
    AmaliaPlayButtonRadii(cornerSize, cornerSize, cornerSize, cornerSize)

@Composable
public fun PreviewAmaliaPlayButton(isLarge: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Only Idle, Loading and both Playing variants are previewed; Replay does not appear.
        listOf(
            AmaliaPlayButtonState.Idle,
            AmaliaPlayButtonState.Loading,
            AmaliaPlayButtonState.Playing(true),
            AmaliaPlayButtonState.Playing(false),
        ).forEach { state ->
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AmaliaPlayButton(
                    state = state,
                    modifier = Modifier.size((if (isLarge) 64 else 32).dp),
                    onClick = {},
                )
                // simpleName gives the class name, so both Playing entries carry the same label
                // and differ only by icon.
                Text(
                    text = state.javaClass.simpleName,
                    color = Color.White,
                )
            }
        }
    }
}
