/*
 * Exercises the singleton bookmark provider. Episodes are added, the Success state of
 * bookmarksFlow is read back and checked by MC id, and then they are removed. Both tests use
 * MCDPGPodcastBookmarkProvider.instance, so each one checks only its own ids.
 */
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
        // loadBookmarks runs before the flow is first read. The cast on the next line fails the
        // test if the state is anything other than Success.
        bookmarks.loadBookmarks()
        val saved = (bookmarks.bookmarksFlow.value as MCDPGPodcastBookmarkListState.Success).value

        // A bookmark is keyed by mcId; for id 123 the stored MC id matches the id that was given.
        assertEquals(listOf("123" to "Episode"), saved.map { it.mcId to it.title })
        assertEquals(true, bookmarks.isSaved("123"))
        assertTrue(bookmarks.remove("123"))
        assertEquals(false, bookmarks.isSaved("123"))
    }

    @Test
    fun anEpisodeSavedByItsContentIdIsListedOnceUnderItsMcIdAndLeavesTheListWhenRemoved() = runBlocking {
        val bookmarks = MCDPGPodcastBookmarkProvider.instance
        bookmarks.loadBookmarks()
        // A lambda, so each call reads the flow's current value after the adds and removes that
        // came before it.
        val listed = { (bookmarks.bookmarksFlow.value as MCDPGPodcastBookmarkListState.Success).value.count { it.mcId == "4711" } }

        // the foundation's stand-in resolves the content id ep-saved to the MC id 4711
        val episode = MyChannelsPodcastEpisodeData(id = "ep-saved", title = "Saved episode")
        assertTrue(bookmarks.addEpisode(episode))
        // A second add of the same episode still returns true, but the next line requires that it
        // is listed only once.
        assertTrue(bookmarks.addEpisode(episode))
        assertEquals(1, listed())
        // Removal goes by the content id ep-saved, even though the list shows the episode under MC
        // id 4711.
        assertTrue(bookmarks.remove("ep-saved"))
        assertEquals(0, listed())
    }
}
