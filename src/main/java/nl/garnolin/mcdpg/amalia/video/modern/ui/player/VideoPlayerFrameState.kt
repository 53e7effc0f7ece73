/*
 * Describes what a video frame shows. Loading and error carry no video. The content states share a
 * playable, so code can read it without caring which of the three applies. A completed frame may
 * also carry recommendations.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player

import nl.garnolin.mcdpg.amalia.video.modern.data.model.AmaliaVideoRecommendations
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable

/** What a video frame shows. */
sealed interface VideoPlayerFrameState {
    data object LoadingState : VideoPlayerFrameState

    /** An error [message], with the [reference] a user quotes to support. */
    data class ErrorState(val message: String, val reference: String) : VideoPlayerFrameState

    /**
     * Grouping these states lets a caller read the playable once, whether the video is idle,
     * playing or done.
     */
    sealed interface ContentState : VideoPlayerFrameState {
        val playable: AmaliaVideoPlayable

        data class IdleState(override val playable: AmaliaVideoPlayable) : ContentState

        data class PlayingState(override val playable: AmaliaVideoPlayable) : ContentState

        /**
         * The recommendations are nullable, so a completed frame may have none to show.
         */
        data class CompletedState(
            override val playable: AmaliaVideoPlayable,
            val recommendations: AmaliaVideoRecommendations?,
        ) : ContentState
    }
}
