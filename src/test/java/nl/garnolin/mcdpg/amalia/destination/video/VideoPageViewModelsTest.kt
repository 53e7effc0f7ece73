/*
 * Builds the video destination's network and mapping stack by hand, without Koin, on a lenient
 * JSON Ktor client aimed at VideoDestServer, and runs three page view models on it. Each view
 * model starts loading by itself, so the tests poll its state with waitFor, which idles the main
 * looper between checks. The keyword test then feeds a tile click to the tracking reducer and
 * reads the teaser_click event caught by the dispatcher observer. The playlist test checks that a
 * not-found error leaves the state at Loading.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import android.app.Application
import android.os.Looper
import io.ktor.serialization.kotlinx.json.json
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PlaylistNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoLinkMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoMetaMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoSectionMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTagMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoWidgetMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.paging.VideoLoadableListSourceFactory
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics.VideoDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoKeywordPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoPlaylistPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowsPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.VideoPlaylistPageState
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.VideoPlaylistPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.VideoShowsPageState
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.VideoShowsPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.VideoTagPageState
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword.VideoKeywordPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.monitoring.stub.AmaliaStubMonitor
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.serialization.MyChannelsJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.videodest.VideoDestServer

/**
 * A plain Application class is used, so the view models work only with the objects built in this
 * class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPageViewModelsTest {
    /**
     * The same settings, brand "hln", go to both the OkHttp builder factory and the HTTP client.
     */
    private val settings = AmaliaSdkSettings(brand = "hln")
    /**
     * Lenient JSON lets responses be decoded even where they do not strictly match the expected
     * form.
     */
    private val ktor = AmaliaKtorClientFactory(OkHttpClientBuilderFactory(settings, AmaliaNetworkModule()))
        .createClient(contentNegotiationConfiguration = { json(MyChannelsJsonSerialFormatFactory().getLenientJson()) })
    /**
     * The value from VideoDestServer.start() is handed to the HTTP client along with the Ktor
     * client and settings. It runs whenever an instance of this test class is built.
     */
    private val api = VideoDestinationApi(AmaliaHttpClient(ktor, VideoDestServer.start(), settings))
    private val config = AmaliaVideoPageConfig(AmaliaVideoMountpoint.CONTENT, AmaliaVideoWallType.MID_FORM)
    /**
     * The mappers share instances: links feeds tiles, tiles feeds components, and all three feed
     * the section and widget mappers, which the page mapper then combines.
     */
    private val links = VideoLinkMapper()
    private val tiles = VideoTileMapper(links)
    private val components = VideoComponentMapper(tiles)
    private val pageMapper = VideoPageMapper(
        VideoWidgetMapper(components, VideoSectionMapper(components, links, tiles), links, VideoTagMapper(links)),
        VideoMetaMapper(),
        VideoLoadableListSourceFactory(api, tiles),
    )
    /**
     * The observer added below appends every event the dispatcher sends to this list.
     */
    private val events = mutableListOf<MCDPGTrackingEvent>()
    private val tracking = VideoDestinationInteractionTrackingReducer(
        VideoDestinationInteractionTracking(MCDPGTrackingDispatcher().apply { addObserver { events += it } }, AmaliaInteractionTrackingEventBuilderFactory()),
    )
    /**
     * A stub monitor receives whatever the view models report as errors.
     */
    private val reporting = AmaliaVideoDestinationReporting(VideoDestinationCrashlyticsHandler(AmaliaStubMonitor()))

    /**
     * Gives up quietly after 10 s. The caller's next cast or assertion then reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Under Robolectric the test thread is the main looper's thread, so posted tasks run
            // only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun keywordPageLoadsAndATapOnItsTileIsTracked() {
        // Keyword "301" is expected to yield a page titled "#recent" with a single grid list
        // holding one tile.
        val model = VideoKeywordPageViewModel("301", config, AmaliaVideoKeywordPageUseCase(api, pageMapper), tracking, reporting)
        waitFor { model.getState().value is VideoTagPageState.Content }
        val page = (model.getState().value as VideoTagPageState.Content).pageData
        assertEquals("#recent", page.title)
        val tile = (page.content.single() as AmaliaVideoGridListData).items.single() as AmaliaVideoResponsiveData
        // Position 0 is passed zero-based; the expected content_position "1" below shows that
        // tracking reports it one-based.
        model.onItemClick(ItemClickData(tile.id, 0, tile.teaserMetaData))
        // single fails if no teaser_click event, or more than one, was sent.
        val tap = events.single { it.name == "teaser_click" }
        // Maps the three keys to their values in a fixed order, so one comparison checks id,
        // position and type.
        assertEquals(listOf("502", "1", "video-item"), listOf("content_id", "content_position", "content_type").map { tap.parameters[it] })
    }

    @Test
    fun allShowsPageLoads() {
        val model = VideoShowsPageViewModel(config, AmaliaVideoShowsPageUseCase(api, pageMapper), tracking, reporting)
        waitFor { model.state.value is VideoShowsPageState.Content }
        assertEquals("Series", (model.state.value as VideoShowsPageState.Content).pageData.title)
    }

    @Test
    fun anUnknownPlaylistIsReportedAsNotFound() {
        val model = VideoPlaylistPageViewModel("999", config, AmaliaVideoPlaylistPageUseCase(api, pageMapper), reporting, tracking)
        // Waits for the error rather than for a state change.
        waitFor { model.error != null }
        assertTrue(model.error is PlaylistNotFoundException)
        // The state stays Loading after the failure, and the error is exposed separately through
        // model.error.
        assertTrue(model.state.value is VideoPlaylistPageState.Loading)
    }
}
