package bookmarks

import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmarkListState

/** What the read-later screen's podcasts tab shows: the saved episodes, and whether to ask for a login. */
data class PodcastBookmarksUiState(
    val bookmarks: MCDPGPodcastBookmarkListState = MCDPGPodcastBookmarkListState.Loading,
    val loginEnabled: Boolean = false,
)
