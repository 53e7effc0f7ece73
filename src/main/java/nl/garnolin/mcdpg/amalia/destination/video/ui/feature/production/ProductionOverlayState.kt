package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPlayerData
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters

/**
 * What the production overlay shows: a skeleton while the first load runs, then the page with the
 * player of its featured production.
 */
internal sealed interface ProductionOverlayState {
    val isRefreshing: Boolean

    data object LoadingState : ProductionOverlayState {
        override val isRefreshing: Boolean = false
    }

    data class ContentState(
        val pageData: AmaliaVideoPageData,
        val playerState: PlayerState?,
        override val isRefreshing: Boolean = false,
    ) : ProductionOverlayState {
        data class PlayerState(
            val data: AmaliaVideoPlayerData,
            val trackingParameters: AmaliaVideoTrackingParameters,
        )
    }
}
