/*
 * Holds the home page's state and the user actions it hands up. Content adds the loaded page, the
 * feedback flags and a refresh flag, which isRefreshing reads for any state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * What the home page shows; every state knows the page config it loads.
 */
sealed interface VideoHomePageState {
    val pageConfig: AmaliaVideoPageConfig

    data class Loading(override val pageConfig: AmaliaVideoPageConfig) : VideoHomePageState

    /**
     * isRefreshing defaults to false, so content only counts as refreshing when it is set
     * explicitly.
     */
    data class Content(
        override val pageConfig: AmaliaVideoPageConfig,
        val pageData: AmaliaVideoPageData,
        val isFeedbackEnabled: Boolean,
        val showFeedback: Boolean,
        val isRefreshing: Boolean = false,
    ) : VideoHomePageState

    data class Error(override val pageConfig: AmaliaVideoPageConfig) : VideoHomePageState
}

/**
 * Gives false for Loading and Error; only a Content with isRefreshing set gives true.
 */
internal fun isRefreshing(state: VideoHomePageState): Boolean = (state as? VideoHomePageState.Content)?.isRefreshing == true

/**
 * What the user does on the home page.
 */
sealed interface VideoHomePageAction {
    data object BackClick : VideoHomePageAction
    data object FeedbackClick : VideoHomePageAction
    data object DismissFeedbackDialog : VideoHomePageAction
    data object PullRefresh : VideoHomePageAction
    /**
     * data defaults to null for a link click that carries no item to track.
     */
    data class LinkClick(val link: AmaliaVideoNavLink, val data: ItemClickData? = null) : VideoHomePageAction
}
