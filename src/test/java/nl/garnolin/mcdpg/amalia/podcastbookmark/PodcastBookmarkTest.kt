package nl.garnolin.mcdpg.amalia.podcastbookmark

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmarkListState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Through the provider the app's read-later screen uses, after MainApplication installed the SDK. */
@RunWith(RobolectricTestRunner::class)
class PodcastBookmarkTest {

    @Test
    fun anEpisodeSavedForLaterIsListedUntilItIsRemoved() = runBlocking {
        val bookmarks = MCDPGPodcastBookmarkProvider.instance

        assertTrue(bookmarks.addEpisode(MyChannelsPodcastEpisodeData(id = "123", title = "Episode", podcastTitle = "Show")))
        bookmarks.loadBookmarks()
        val saved = (bookmarks.bookmarksFlow.value as MCDPGPodcastBookmarkListState.Success).value

        assertEquals(listOf("123" to "Episode"), saved.map { it.mcId to it.title })
        assertEquals(true, bookmarks.isSaved("123"))
        assertTrue(bookmarks.remove("123"))
        assertEquals(false, bookmarks.isSaved("123"))
    }
}
