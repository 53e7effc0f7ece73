package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.shape.CornerSize

/**
 * Holds configuration for each corner radius of the [AmaliaAudioPlayButton] for respective states.
 */
public data class AmaliaPlayButtonRadii(
    /**
     * Idle state radius.
     */
    val idleState: CornerSize,
    /**
     * Replay/Error state radius.
     */
    val replayState: CornerSize,
    /**
     * Loading state radius.
     */
    val loadingState: CornerSize,
    /**
     * Playing state radius.
     */
    val playingState: CornerSize,
)
