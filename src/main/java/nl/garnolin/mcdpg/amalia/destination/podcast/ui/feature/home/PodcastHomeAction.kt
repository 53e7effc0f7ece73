/*
 * Lists every user action on the podcast home page as one sealed type. Clicks carry the item, its
 * zero-based index within the section and the section's zero-based index on the page; tracking
 * later turns these into one-based positions.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo

/**
 * What the user does on the podcast home page, handled by HomeViewModel.onAction. Indexes are the
 * item's position in its section and the section's position on the page.
 */
sealed interface PodcastHomeAction {
    /**
     * Example: the first album of the third section arrives as index 0 and sectionIndex 2, which
     * onTeaserClicked reports as positions 1 and 3.
     */
    data class AlbumClick(val album: AmaliaPodcastDestinationAlbum, val index: Int, val sectionIndex: Int) : PodcastHomeAction
    data class HighlightClick(val highlight: AmaliaPodcastDestinationHighlight, val index: Int, val sectionIndex: Int) : PodcastHomeAction
    data class EpisodeClick(val index: Int, val sectionIndex: Int, val episode: AmaliaPodcastDestinationEpisode) : PodcastHomeAction
    /**
     * queuedEpisodes holds the episodes to queue with episode. List.futureEpisodes(index) yields
     * such a list: for a section of four episodes and index 1, it holds the episodes at positions
     * 2 and 3.
     */
    data class EpisodePlay(
        val episode: AmaliaPodcastDestinationEpisode,
        val queuedEpisodes: List<AmaliaPodcastDestinationEpisode>,
        val index: Int,
        val sectionIndex: Int,
    ) : PodcastHomeAction
    data class OpenSeries(val seriesId: String) : PodcastHomeAction
    /**
     * Resetting progress, sharing and bookmarking take the whole episode and carry no positions.
     */
    data class ResetEpisodeProgress(val episode: AmaliaPodcastDestinationEpisode) : PodcastHomeAction
    data class ShareEpisode(val episode: AmaliaPodcastDestinationEpisode) : PodcastHomeAction
    data class ToggleEpisodeBookmark(val episode: AmaliaPodcastDestinationEpisode) : PodcastHomeAction
    data object BackPressed : PodcastHomeAction
    data object OpenBookmarks : PodcastHomeAction
    data class OpenSeriesDescription(val podcastInfo: PodcastInfo) : PodcastHomeAction
    /**
     * startIndex points into items and marks the article audio to start with; sectionIndex is the
     * section's place on the page.
     */
    data class ArticleAudioPlay(val items: List<MCDPGArticleAudioMetadata>, val startIndex: Int, val sectionIndex: Int) : PodcastHomeAction
    /**
     * Refresh, BackPressed and OpenBookmarks carry no data.
     */
    data object Refresh : PodcastHomeAction
}
