package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Amalia Seek Bar defaults
 */
object AmaliaSeekBarDefaults {
    /**
     * Defaults for style(): the 24dp thumb is six times the 4dp track height, so it sits well
     * above and below the track.
     */
    private val TrackHeight = 4.dp
    private val ThumbSize = 24.dp

    /**
     * Creates an instance of [style parameters][SeekBarStyle].
     *
     * @param trackHeight the height of the tracks as they are rendered.
     * @param thumbSize the size of the thumb as it is rendered.
     * @param rounded whether the tracks have rounded ends.
     */
    fun style(
        trackHeight: Dp = TrackHeight,
        thumbSize: Dp = ThumbSize,
        rounded: Boolean = true,
    ): SeekBarStyle {
        return SeekBarStyle(
            trackHeight = trackHeight,
            thumbSize = thumbSize,
            rounded = rounded,
        )
    }

    /**
     * Creates an instance of [colors][SeekBarColors].
     *
     * @param thumbColor the color used to draw the thumb.
     * @param bufferTrackColor the color used to draw the buffer track.
     * @param progressTrackColor the color used to draw the progress track.
     * @param trackBackgroundColor the color used to draw the track background.
     */
    fun colors(
        thumbColor : Color = Color.White,
        progressTrackColor : Color = Color.White,
        bufferTrackColor : Color = Color.White.copy(alpha = 0.5F),
        trackBackgroundColor : Color = Color.White.copy(alpha = 0.3F),
    ): SeekBarColors  {
        // The constructor's parameter order differs from this function's. Named arguments keep
        // buffer and progress colors from being swapped.
        return SeekBarColors(
            thumbColor = thumbColor,
            bufferTrackColor = bufferTrackColor,
            progressTrackColor = progressTrackColor,
            trackBackgroundColor = trackBackgroundColor,
        )
    }
}
