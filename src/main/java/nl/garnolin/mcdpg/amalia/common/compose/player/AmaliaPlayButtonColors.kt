package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color

/**
 * Defines the color palette for [AmaliaAudioPlayButton].
 *
 * @property containerColor The background color of the play button.
 * @property contentColor The color applied to the icon displayed within the button.
 */
public data class AmaliaPlayButtonColors(
    val containerColor: Color,
    val contentColor: Color,
)
