/*
 * Seeds the player history with ep-sport-2 as in progress, then opens the podcast home and checks
 * two things. The home must show the continue-listening row, and the Play action on a tile in the
 * newest-episodes row must queue the episode after it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import be.pellatix.android.news.mobilehln.R
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastHomeInProgressTest {
    @Test
    fun theHomeShowsTheEpisodesInProgressAndPlayingAnEpisodeQueuesTheRestOfItsRow() {
        // History entries are keyed by the media source's uniqueIdentifier, so the same key is
        // passed to both addItem and setProgress.
        val key = MyChannelsPodcastMediaSource("ep-sport-2").uniqueIdentifier
        // The history is filled before PodcastScreen builds the activity, so the home already sees
        // an episode in progress when it first loads.
        val koin = useTheAudioStandIn()
        val history = koin.get<PlayerHistoryRepository>()
        runBlocking {
            history.addItem(HistoryEntity(key, "ep-sport-2", MyChannelsPodcastMediaSource.TYPE, "Voorjaarsklassiekers", "", "", 0L, false))
            // Sets the entry's progress values, which makes ep-sport-2 count as an episode in
            // progress.
            history.setProgress(key, 600_000L, 2_280_000L)
        }
        // the page's continue-listening place shows as a row only while an episode is in progress
        val screen = PodcastScreen(R.id.podcast_screen)
        screen.find("Verder luisteren")
        // play on the first of the newest episodes queues the one after it
        screen.act("Verkiezingen: wat nu?", StringKey.Common.ContentDescription.MediaAction.Play)
        // Playing "Verkiezingen: wat nu?" leaves exactly one item in the queue, ep-sport-1. The
        // played episode itself is not in the queue.
        assertEquals(listOf(AmaliaAudioQueueItem.Podcast("ep-sport-1")), koin.get<AmaliaAudioQueueHolder>().items.value)
    }
}
