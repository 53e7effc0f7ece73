package nl.garnolin.mcdpg.amalia.destination.podcast

import be.pellatix.android.news.mobilehln.R
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastHomeInProgressTest {
    @Test
    fun theHomeShowsTheEpisodesInProgress() {
        val key = MyChannelsPodcastMediaSource("ep-sport-2").uniqueIdentifier
        val history = useTheAudioStandIn().get<PlayerHistoryRepository>()
        runBlocking {
            history.addItem(HistoryEntity(key, "ep-sport-2", MyChannelsPodcastMediaSource.TYPE, "Voorjaarsklassiekers", "", "", 0L, false))
            history.setProgress(key, 600_000L, 2_280_000L)
        }
        // the page's continue-listening place shows as a row only while an episode is in progress
        PodcastScreen(R.id.podcast_screen).find("Verder luisteren")
    }
}
