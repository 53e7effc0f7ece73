/*
 * Lists every user action on an episode page as one sealed type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

/**
 * What the user does on the episode page, routed by PodcastEpisodePage.
 */
sealed interface PodcastEpisodePageAction {
    data object NavigateUp : PodcastEpisodePageAction
    data class OpenPodcastSeries(val seriesId: String) : PodcastEpisodePageAction
    /**
     * Carries no id, because the episode page's view model gets its episodeId when it is created.
     */
    data object PlayEpisode : PodcastEpisodePageAction
    /**
     * Holds a ready ShareRequest, which ShareIntentProvider can turn into a send intent.
     */
    data class Share(val request: ShareRequest) : PodcastEpisodePageAction
    /**
     * Only a Boolean is passed; the page itself implies which episode is meant.
     */
    data class ToggleBookmark(val isBookmarked: Boolean) : PodcastEpisodePageAction
    data class OpenUrl(val url: String) : PodcastEpisodePageAction
    data object Refresh : PodcastEpisodePageAction
}
