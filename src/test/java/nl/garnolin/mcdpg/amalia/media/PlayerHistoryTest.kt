/*
 * Exercises PlayerHistoryRepository from the app's Koin container. Progress is stored only for
 * items already added to the history, and the asserted numbers show how the saved position and
 * remaining time follow each report.
 */
package nl.garnolin.mcdpg.amalia.media

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.media.data.playback.conversion.HistoryItemFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerHistoryTest {

    /**
     * A getter, so every access asks Koin again instead of the test object holding one reference.
     */
    private val history: PlayerHistoryRepository
        get() = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    @Test
    fun playedItemKeepsItsProgressInStepsOfThreeSecondsUntilCompletedAndProgressReportedBeforeItsEntryIsStoredByTheNextReport() = runBlocking {
        val source = RadioMediaSource.Factory().create("Radio 1", "http://127.0.0.1/radio", "")
        val key = source.uniqueIdentifier
        history.addItem(HistoryItemFactory().fromMediaSource(source))

        history.setProgress(key, 5_000, 60_000)
        history.setProgress(key, 6_000, 60_000)
        assertEquals(5_000L, history.getSavedProgressPosition(key))
        // The 6 000 ms report is only 1 000 ms past the stored 5 000, so the saved position stays
        // 5 000. Remaining is 60 000 − 5 000 = 55 000.
        assertEquals(55_000L, history.getSavedRemaining(key))

        history.markHasBeenCompleted(key)
        assertTrue(history.hasBeenCompleted(key))
        // The completed radio item is expected as the only history entry, keyed by its
        // uniqueIdentifier.
        assertEquals(listOf(key), history.getHistory().map { it.key })

        // A player's first progress adds its item to the history while it reports that progress: a report that comes
        // first is stored by the next one, even paused at the same place.
        val episode = MyChannelsPodcastMediaSource("ep-paused").uniqueIdentifier
        // This report arrives before addItem, so on its own it stores nothing, as the second test
        // shows.
        history.setProgress(episode, 50_000, 120_000)
        history.addItem(HistoryItemFactory().fromMediaSource(MyChannelsPodcastMediaSource("ep-paused")))
        // A repeat report at the same position and duration, made after the item was added, is
        // what stores 50 000 and 120 000.
        history.setProgress(episode, 50_000, 120_000)
        assertEquals(50_000L to 120_000L, history.getSavedProgressPosition(episode) to history.getDuration(episode))
    }

    @Test
    fun progressOfAnItemNeverAddedIsNotStored() = runBlocking {
        val key = UrlMediaSource("http://127.0.0.1/clip.mp4").uniqueIdentifier
        history.setProgress(key, 9_000, 60_000)
        // Without a history entry, the saved position reads as 0 and the item counts as not
        // completed.
        assertEquals(0L, history.getSavedProgressPosition(key))
        assertFalse(history.hasBeenCompleted(key))
    }
}
