/*
 * Lists the inputs of VideoOverlayViewModel.onAction. The player reports a loaded or completed
 * video, and the list reports clicks on a recommendation or its share button. ShareClick carries
 * non-null share info beside the recommendation, so it is sent only for a recommendation that has
 * some.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view

import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.video.overlay.data.model.AmaliaRecommendation
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable

sealed interface VideoOverlayAction {
    /**
     * The playable's title becomes the details shown for the video in the player.
     */
    data class VideoLoaded(val playable: AmaliaVideoPlayable) : VideoOverlayAction

    /**
     * Carries nothing, because the view model finds the next video from its own list.
     */
    data object VideoCompleted : VideoOverlayAction

    data class RecommendationClick(val index: Int, val recommendation: AmaliaRecommendation) : VideoOverlayAction

    data class ShareClick(val recommendation: AmaliaRecommendation, val shareInfo: ShareInfo) : VideoOverlayAction
}
