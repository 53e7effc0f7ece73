/*
 * Forwards bookmark changes to the bookmark provider, tagging each one with the PodcastDestination
 * action origin.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin

/**
 * Adds or removes an episode's bookmark, as done from the podcast destination.
 */
internal class AmaliaPodcastDestinationToggleBookmarkUsecase(
    private val bookmarkProvider: MCDPGPodcastBookmarkProvider,
) {
    /**
     * Adds with addId and removes with remove; both take the episode id and the same origin.
     */
    suspend fun addBookmark(id: String) = bookmarkProvider.addId(id, MCDPGPodcastBookmarkActionOrigin.PodcastDestination)

    suspend fun removeBookmark(id: String) = bookmarkProvider.remove(id, MCDPGPodcastBookmarkActionOrigin.PodcastDestination)
}
