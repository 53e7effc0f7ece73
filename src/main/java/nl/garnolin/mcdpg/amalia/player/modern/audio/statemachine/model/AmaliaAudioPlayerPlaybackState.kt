/*
 * Splits playback into Inactive and Content. The Inactive members are plain classes, so two
 * instances never compare equal, while the Content members other than Error are singletons.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException

/** Where an audio player is: not (or no longer) playing, or in its content. */
sealed interface AmaliaAudioPlayerPlaybackState {
    /**
     * The state machine's Pause acts only on Content states.
     */
    sealed interface Inactive : AmaliaAudioPlayerPlaybackState {
        class Unstarted : Inactive

        class Stopped : Inactive

        class Released : Inactive
    }

    sealed interface Content : AmaliaAudioPlayerPlaybackState {
        data object Buffering : Content

        data object Playing : Content

        data object Paused : Content

        data object Seeking : Content

        data object Completed : Content

        data class Error(val exception: AmaliaException) : Content
    }
}
