/*
 * A tag page is either Loading or Content, and Content holds the loaded page data with an
 * isRefreshing flag that defaults to false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData

/**
 * What a keyword or segment page shows.
 */
sealed interface VideoTagPageState {
    data object Loading : VideoTagPageState

    data class Content(
        val pageData: AmaliaVideoPageData,
        val isRefreshing: Boolean = false,
    ) : VideoTagPageState
}
