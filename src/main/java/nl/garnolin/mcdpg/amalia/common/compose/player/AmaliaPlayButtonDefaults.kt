package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.R

/**
 * This object holds the default configuration for [AmaliaAudioPlayButton] components. It provides the following defaults:
 * - Colors
 * - Icons
 * - Corner radii for each state of the button
 * - Elevation
 * - Loader stroke width
 * - Minimum size of the button
 * - Size of the icons
 */
public object AmaliaPlayButtonDefaults {
    /**
     * Creates a set of colors for [AmaliaAudioPlayButton] components.
     *
     * @param containerColor The background color of the play button.
     * @param contentColor The color applied to the icon displayed within the button.
     */
    public fun colors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Black,
    ): AmaliaPlayButtonColors =
        AmaliaPlayButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        )

    /**
     * Provide icons for [AmaliaAudioPlayButton] for each states. The library provides defaults but apps can use theirs.
     *
     * - Replay
     * - Pause
     * - Play
     * - Stop
     */
    public fun icons(
        @DrawableRes replay: Int = R.drawable.mcdpg_ic_replay,
        @DrawableRes pause: Int = R.drawable.mcdpg_ic_pause,
        @DrawableRes play: Int = R.drawable.mcdpg_ic_play,
        @DrawableRes stop: Int = R.drawable.mcdpg_ic_stop,
    ): AmaliaPlayButtonIcons =
        AmaliaPlayButtonIcons(
            replay = replay,
            pause = pause,
            play = play,
            stop = stop,
        )

    /**
     * The default corner radii for each state of the play button.
     *
     * - idleState
     * - replayState
     * - loadingState
     * - playingState
     */
    public fun radii(
        idleState: CornerSize = CornerSize(percent = 100),
        errorState: CornerSize = CornerSize(percent = 100),
        loadingState: CornerSize = CornerSize(percent = 100),
        playingState: CornerSize = CornerSize(25),
    ): AmaliaPlayButtonRadii =
        AmaliaPlayButtonRadii(
            idleState = idleState,
            replayState = errorState,
            loadingState = loadingState,
            playingState = playingState,
        )

    /**
     * The default elevation for [AmaliaAudioPlayButton] components.
     */
    public val elevation: Dp = 0.dp

    /**
     * The minimum size of the play button.
     */
    public val minSize: Dp = 48.dp

    /**
     * The size of the icons displayed within the play button.
     */
    public val iconSize: Dp = 20.dp

    /**
     * The default loader stroke width of [AmaliaAudioPlayButton] components.
     */
    public val loaderStrokeWidth: Dp = 2.dp
}
