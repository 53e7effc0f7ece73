package nl.garnolin.mcdpg.amalia.video.overlay.ui.view

import nl.garnolin.mcdpg.amalia.video.overlay.data.model.AmaliaRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.model.VideoOverlayVideoDetails
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters

/** What the overlay shows: its player, the playing video's details and the list of videos. */
/** The videos listed, once they are in. */
val VideoOverlayState.recommendations: List<AmaliaRecommendation>?
    get() = (recommendationsState as? VideoOverlayState.RecommendationsState.ContentState)?.recommendations

/**
 * The player's state starts without details and with the recommendations loading. Each change is
 * made by copying the whole state.
 */
data class VideoOverlayState(
    val playerState: PlayerState,
    val videoDetails: VideoOverlayVideoDetails? = null,
    val recommendationsState: RecommendationsState = RecommendationsState.LoadingState,
) {
    /**
     * Both variants carry the production in the player and the parameters it is tracked with, so a
     * switch between them keeps both.
     */
    sealed interface PlayerState {
        val productionId: String
        val trackingParameters: AmaliaVideoTrackingParameters

        data class AwaitingConsent(
            override val productionId: String,
            override val trackingParameters: AmaliaVideoTrackingParameters,
        ) : PlayerState

        data class Playing(
            override val productionId: String,
            override val trackingParameters: AmaliaVideoTrackingParameters,
        ) : PlayerState
    }

    /**
     * Only ContentState holds a list, which is why the recommendations extension gives null while
     * loading or after an error.
     */
    sealed interface RecommendationsState {
        data object LoadingState : RecommendationsState

        data object ErrorState : RecommendationsState

        /**
         * The list keeps the response's order, and at most one entry is marked as playing unless
         * ids repeat.
         */
        data class ContentState(val recommendations: List<AmaliaRecommendation>) : RecommendationsState
    }
}
