/*
 * Loading comes first, then either the bookmarks as a list or the exception that loading them
 * failed with.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.model

sealed class MCDPGPodcastBookmarkListState {
    data object Loading : MCDPGPodcastBookmarkListState()

    data class Success(val value: List<MCDPGPodcastBookmark>) : MCDPGPodcastBookmarkListState()

    data class Failure(val e: Exception) : MCDPGPodcastBookmarkListState()
}
