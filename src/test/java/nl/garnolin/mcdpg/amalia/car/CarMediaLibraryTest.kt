/*
 * Drives the app's media library service through a Media3 MediaBrowser, as a car host does. The
 * first test seeds the listening history, browses the root and its two tabs, and searches for
 * "sport". It then plays the found episode and afterwards a radio station, checking the player
 * manager's source and the tracking events after each step. The second test registers a content
 * provider under the car connection authority, starts the process and waits for a car_start event
 * and the "car" tracking scene. In both tests the tracking observer is added before anything runs,
 * so every event raised afterwards lands in the list.
 */
package nl.garnolin.mcdpg.amalia.car

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import be.pellatix.advertising.startProcess
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.media.data.playback.conversion.HistoryItemFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryService
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.video.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.amaliafoundation.AmaliaFoundationServer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver

/** Android Auto's view of the app: a media browser on the SDK's session service (MainApplication installs the car module), which plays through the SDK's player. */
@RunWith(RobolectricTestRunner::class)
class CarMediaLibraryTest {

    /**
     * Waits until the future reports isDone, so get() returns at once with the value, or throws if
     * the future failed.
     */
    private fun <T> ListenableFuture<T>.result(): T = await { takeIf { isDone } }.get()

    @Test
    fun theCarListsTheRecentPodcastEpisodesFindsOneByVoiceAndPlaysItThenPlaysARecentRadioStationAndTracksWhatItShowsAndPlays() {
        val koin = useTheAudioStandIn()
        // Filled in arrival order; later assertions filter it by event name and compare whole
        // lists, so a duplicated event fails them.
        val events = mutableListOf<MCDPGTrackingEvent>()
        koin.get<MCDPGTrackingDispatcher>().addObserver { events += it }
        // The station stream is an address on the same server, and later checks compare played
        // URIs against this exact string.
        val stream = AmaliaFoundationServer.start() + "/media/clip.wav"
        runBlocking {
            // The radio row is built from a RadioMediaSource through HistoryItemFactory instead of
            // by hand; it becomes the radio tab's only station.
            HistoryItemFactory().fromMediaSource(RadioMediaSource.Factory().create("Radio Live", stream, "")).let { koin.get<PlayerHistoryRepository>().addItem(it) }
            koin.get<PlayerHistoryRepository>().addItem(HistoryEntity("ep-embed-2", "ep-embed-2", MyChannelsPodcastMediaSource.TYPE, "De week in sport", "Sportcafé", "", 1L, false))
            // This non-podcast row lets the podcast tab's expected content, only "ep-embed-2",
            // show that other history types are left out of that tab.
            koin.get<PlayerHistoryRepository>().addItem(HistoryEntity("art-1", "art-1", "article", "Een artikel", "", "", 2L, false))
        }
        // Runs before the MediaBrowser is built, because the browser connects to
        // AmaliaMediaLibraryService through the session token.
        bindMediaLibraryServiceAsOnDevice()
        val app = RuntimeEnvironment.getApplication()
        val browser = MediaBrowser.Builder(app, SessionToken(app, ComponentName(app, AmaliaMediaLibraryService::class.java))).buildAsync().result()

        // MainApplication's car module has the radio tab: the root holds the podcast and radio tabs.
        val root = browser.getLibraryRoot(null).result().value!!
        // Destructuring takes the first two children in order, podcasts then radio; a root with
        // fewer than two children throws IndexOutOfBoundsException from component2.
        val (podcasts, radio) = browser.getChildren(root.mediaId, 0, 10, null).result().value!!
        assertEquals(listOf("ep-embed-2"), browser.getChildren(podcasts.mediaId, 0, 10, null).result().value!!.map { it.mediaId })

        // search() only starts the search; its future is awaited before getSearchResult fetches
        // the items for the same query.
        browser.search("sport", null).result()
        // single() fails unless exactly one item matches "sport". Here that is the episode whose
        // title holds the word.
        val found = browser.getSearchResult("sport", 0, 10, null).result().value!!.single()
        assertEquals("De week in sport", found.mediaMetadata.title.toString())

        // The car plays what it found, as Android Auto does: set the item, prepare, play.
        browser.setMediaItem(found)
        browser.prepare()
        browser.play()
        val session = koin.get<MediaSessionPlayerManagerForwarder>()
        // Asked to play; under Robolectric the stream may stay buffering.
        val engine = await { session.playerManager.player?.exoPlayerEngine?.takeIf { it.playWhenReady } }
        // The hard cast throws ClassCastException if the manager holds any other kind of source.
        assertEquals("ep-embed-2", (session.playerManager.src as MyChannelsPodcastMediaSource).id)
        assertTrue(engine.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/clip.wav"))

        // single() holds only while the radio tab lists exactly the one station seeded in the
        // history.
        val station = browser.getChildren(radio.mediaId, 0, 10, null).result().value!!.single()
        assertEquals("Radio Live", station.mediaMetadata.title.toString())
        browser.setMediaItem(station)
        browser.prepare()
        browser.play()
        // as? yields null while the podcast source is still set, so the wait lasts until the
        // switch to radio.
        val live = await { session.playerManager.src as? RadioMediaSource }
        assertEquals(stream, live.stream)
        // startsWith accepts any played URI that extends the stream address given to the station.
        await { session.playerManager.player?.exoPlayerEngine?.currentMediaItem?.localConfiguration?.uri?.toString()?.takeIf { it.startsWith(stream) } }

        // The tabs shown, the voice search and the station chosen from its tab reach the host's tracking.
        assertEquals(listOf(mapOf("screen_path" to "/podcasts", "screen_name" to "Podcasts"), mapOf("screen_path" to "/radio", "screen_name" to "Radio")), events.filter { it.name == "car_view" }.map { it.parameters })
        assertEquals(mapOf("search_query" to "sport"), events.first { it.name == "car_voice_search" }.parameters)
        // last() picks the click from the radio tab. Its position 0 and size 1 match the single
        // station listed there.
        assertEquals(mapOf("content_id" to station.mediaId, "list_position" to 0, "list_id" to "/radio", "list_size" to 1), events.last { it.name == "car_list_item_click" }.parameters)
    }

    /** Android Auto's host, which answers a car connection query on the phone: the phone is projected to a car. */
    class ProjectingCarHost : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its URI or arguments, gets one row with a single
         * CarConnectionState column; the other operations do nothing and return null or 0.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("CarConnectionState")).apply { addRow(arrayOf(2)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun connectingToACarTracksTheCarsStartAndPlaysInTheCarScene() {
        val koin = useTheAudioStandIn()
        val events = mutableListOf<MCDPGTrackingEvent>()
        koin.get<MCDPGTrackingDispatcher>().addObserver { events += it }
        // Content resolver queries for the "androidx.car.app.connection" authority now reach
        // ProjectingCarHost.
        ShadowContentResolver.registerProviderInternal("androidx.car.app.connection", ProjectingCarHost())

        // The car connection is watched while the app is in the foreground (where the app also connects to its session service).
        bindMediaLibraryServiceAsOnDevice()
        startProcess()
        // singleOrNull gives null for zero events or for more than one, so the wait ends only on
        // exactly one car_start.
        await { events.singleOrNull { it.name == "car_start" } }
        assertEquals("car", koin.get<AmaliaPlayerTrackingSceneProvider>().scene)
    }
}
