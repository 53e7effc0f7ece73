package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.unit.Dp

/**
 * Style configuration for a [SeekBar].
 * @param trackHeight [Dp] track height
 * @param thumbSize [Dp] thumb size
 * @param rounded when true, renders the seekbar [Shape] as a [RoundedCornerShape]
 */
data class SeekBarStyle(
    val trackHeight: Dp,
    val thumbSize: Dp,
    val rounded: Boolean
)
