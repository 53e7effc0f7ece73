package nl.garnolin.mcdpg.amalia.car

import android.content.ComponentName
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import be.pellatix.advertising.SdkEndpoints
import com.google.common.util.concurrent.ListenableFuture
import com.pritefen.TestMainApplication
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.conversion.HistoryItemFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryService
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.video.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.amaliafoundation.AmaliaFoundationServer

/** The app with the media back ends at their stand-in from its start (as Launch starts it), so the car's search, made at install, reaches them. */
class CarTestApplication : TestMainApplication() {
    override fun onCreate() {
        getSharedPreferences(SdkEndpoints.PREFERENCES, 0).edit().putString("mcdpg_network_mc_world_url", AmaliaFoundationServer.start()).commit()
        super.onCreate()
    }
}

/** A voice action in the car (play from search) that the listening history doesn't answer plays the matching latest episode of the podcasts, or the station of the radio tab that it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CarTestApplication::class)
class CarVoiceSearchTest {

    private fun <T> ListenableFuture<T>.result(): T = await { takeIf { isDone } }.get()

    @Test
    fun aVoiceQueryThatNoHistoryItemMatchesPlaysTheMatchingLatestEpisodeAndOneThatNamesAStationOfTheRadioTabPlaysIt() {
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        val stream = AmaliaFoundationServer.start() + "/media/clip.wav"
        runBlocking {
            koin.get<PlayerHistoryRepository>().addItem(HistoryEntity("ep-embed-2", "ep-embed-2", MyChannelsPodcastMediaSource.TYPE, "De week in sport", "Sportcafé", "", 1L, false))
            koin.get<PlayerHistoryRepository>().addItem(HistoryItemFactory().fromMediaSource(RadioMediaSource.Factory().create("Mijn Radio", stream, "")))
        }
        bindMediaLibraryServiceAsOnDevice()
        val app = RuntimeEnvironment.getApplication()
        val browser = MediaBrowser.Builder(app, SessionToken(app, ComponentName(app, AmaliaMediaLibraryService::class.java))).buildAsync().result()

        // Android Auto hands a voice action on as an item that holds only the query.
        browser.setMediaItem(MediaItem.Builder().setRequestMetadata(MediaItem.RequestMetadata.Builder().setSearchQuery("titelstrijd").build()).build())
        browser.prepare()
        browser.play()
        val session = koin.get<MediaSessionPlayerManagerForwarder>()
        val playing = await { session.playerManager.src as? MyChannelsPodcastMediaSource }
        assertEquals("ep-sport-1", playing.id)
        await { session.playerManager.player?.exoPlayerEngine?.takeIf { it.playWhenReady } }

        browser.setMediaItem(MediaItem.Builder().setRequestMetadata(MediaItem.RequestMetadata.Builder().setSearchQuery("mijn radio").build()).build())
        browser.prepare()
        browser.play()
        assertEquals(stream, await { session.playerManager.src as? RadioMediaSource }.stream)
    }
}
