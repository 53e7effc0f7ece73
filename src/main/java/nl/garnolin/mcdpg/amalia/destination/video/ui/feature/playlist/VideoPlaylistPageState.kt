/*
 * Holds the playlist page's state: loading, or the loaded page with its config and a refresh flag.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData

/**
 * What the playlist page shows.
 */
sealed interface VideoPlaylistPageState {
    /**
     * Derived for every state: Loading gives false and Content gives its refreshing flag, so
     * callers need no cast.
     */
    val isRefreshing: Boolean get() = this is Content && refreshing

    data object Loading : VideoPlaylistPageState

    data class Content(
        val pageData: AmaliaVideoPageData,
        val pageConfig: AmaliaVideoPageConfig,
        val refreshing: Boolean = false,
    ) : VideoPlaylistPageState
}
