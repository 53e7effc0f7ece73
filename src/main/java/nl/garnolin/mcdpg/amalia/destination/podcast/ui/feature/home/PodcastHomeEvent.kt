/*
 * Carries one-off requests from the home view model to the page, each holding only the data the
 * page needs to act on it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

/**
 * One-off navigation and playback requests from HomeViewModel to HomePage.
 */
sealed interface PodcastHomeEvent {
    data object NavigateBack : PodcastHomeEvent
    data object OpenBookmarks : PodcastHomeEvent
    /**
     * OpenEpisode and OpenSeries carry plain ids, like the Episode and Detail navigation
     * destinations hold.
     */
    data class OpenEpisode(val episodeId: String) : PodcastHomeEvent
    data class OpenSeries(val seriesId: String) : PodcastHomeEvent
    /**
     * Plays by id, with the queue given as ids in order rather than as episode objects.
     */
    data class PlayPodcastEpisode(val episodeId: String, val queuedIds: List<String>) : PodcastHomeEvent
    /**
     * Unlike ArticleAudioPlay, this drops the section index and keeps only the items and start
     * index.
     */
    data class PlayArticleAudio(val items: List<MCDPGArticleAudioMetadata>, val startIndex: Int) : PodcastHomeEvent
    data class ShareEpisode(val request: ShareRequest) : PodcastHomeEvent
}
