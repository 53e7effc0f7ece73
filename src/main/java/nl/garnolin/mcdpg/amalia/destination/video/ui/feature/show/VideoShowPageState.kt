package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData

/**
 * What the show page shows: a skeleton until the show is loaded, then its page.
 */
sealed interface VideoShowPageState {
    data object Loading : VideoShowPageState

    data class Content(
        val shareTitle: String?,
        val shareUrl: String?,
        val isFeedbackEnabled: Boolean,
        val pageData: AmaliaVideoPageData,
        val pageConfig: AmaliaVideoPageConfig,
        val isRefreshing: Boolean = false,
    ) : VideoShowPageState
}
