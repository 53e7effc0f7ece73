package nl.garnolin.mcdpg.amalia.video.overlay.ui.view

import nl.garnolin.mcdpg.amalia.model.ShareInfo

/** What the overlay's screen does for it. */
sealed interface VideoOverlayEvent {
    data class ShareRecommendation(val shareInfo: ShareInfo) : VideoOverlayEvent
}
