package nl.garnolin.mcdpg.amalia.video.player.model

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException

/** Where a video player is: not (or no longer) playing, in its content, or in an ad. */
sealed interface AmaliaVideoPlayerPlaybackState {
    sealed interface Inactive : AmaliaVideoPlayerPlaybackState {
        data object Idle : Inactive

        data object Released : Inactive
    }

    sealed interface Content : AmaliaVideoPlayerPlaybackState {
        data object Buffering : Content

        data object Playing : Content

        data object Paused : Content

        data object Completed : Content

        data class Error(val exception: AmaliaException) : Content
    }

    sealed interface Ad : AmaliaVideoPlayerPlaybackState {
        data object Playing : Ad

        data object Paused : Ad
    }
}
