/*
 * Holds the four colors a seek bar draws with, which AmaliaSeekBarDefaults.colors fills with
 * white-based defaults.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color

data class SeekBarColors (
    val thumbColor : Color,
    val bufferTrackColor : Color,
    val progressTrackColor : Color,
    val trackBackgroundColor : Color,
)
