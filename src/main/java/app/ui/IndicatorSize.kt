/*
 * Two fixed size presets for the video indicator, each pairing circle size, pulse reach beyond the
 * circle, icon style and icon start padding, all taken from design spacing tokens.
 */
package app.ui

import androidx.compose.ui.unit.Dp
import app.design.SpacingTokens

sealed class IndicatorSize(
    val indicatorSize: Dp,
    val animationSize: Dp,
    val iconSize: IconSpec,
    val iconSpacingStart: Dp
) {
    object Wide : IndicatorSize(
        indicatorSize = SpacingTokens.spacing36,
        animationSize = SpacingTokens.spacing8,
        iconSize = IconSpec.Outlined,
        iconSpacingStart = SpacingTokens.spacing4B
    )

    object Compact : IndicatorSize(
        indicatorSize = SpacingTokens.spacing48,
        animationSize = SpacingTokens.spacing12,
        iconSize = IconSpec.Filled,
        iconSpacingStart = SpacingTokens.spacing4A
    )
}
