/*
 * Exercises the API, the page mapper and a paging source directly, with no view model, Robolectric
 * runner or Koin. They are built as in the view model tests, over a lenient JSON client and
 * VideoDestServer. The home test maps the fetched home wall and checks its featured hero, content
 * order, top navigation and the mountpoint sent. The show test runs the show page use case for a
 * known id and an unknown one. The paging test calls a loadable list source's load by hand,
 * following nextKey, to see how the list splits into pages.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import androidx.paging.PagingSource
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ShowNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoLinkMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoMetaMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoSectionMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTagMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoWidgetMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.paging.VideoLoadableListSource
import nl.garnolin.mcdpg.amalia.destination.video.data.paging.VideoLoadableListSourceFactory
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowPageUseCase
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.serialization.MyChannelsJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.videodest.VideoDestServer

class VideoPagesTest {
    private val settings = AmaliaSdkSettings(brand = "hln")
    private val ktor = AmaliaKtorClientFactory(OkHttpClientBuilderFactory(settings, AmaliaNetworkModule()))
        .createClient(contentNegotiationConfiguration = { json(MyChannelsJsonSerialFormatFactory().getLenientJson()) })
    private val api = VideoDestinationApi(AmaliaHttpClient(ktor, VideoDestServer.start(), settings))
    private val config = AmaliaVideoPageConfig(AmaliaVideoMountpoint.CONTENT, AmaliaVideoWallType.MID_FORM)
    private val links = VideoLinkMapper()
    private val tiles = VideoTileMapper(links)
    private val components = VideoComponentMapper(tiles)
    private val pageMapper = VideoPageMapper(
        VideoWidgetMapper(components, VideoSectionMapper(components, links, tiles), links, VideoTagMapper(links)),
        VideoMetaMapper(),
        VideoLoadableListSourceFactory(api, tiles),
    )

    @Test
    fun homeWallMapsItsWidgets() = runBlocking {
        // The raw page is mapped with the same config used for the request.
        val page = pageMapper.map((api.getHome(config) as AmaliaResult.Success).value, config)
        // The config's CONTENT mountpoint is expected to reach the server as "content".
        assertEquals("content", VideoDestServer.MOUNTPOINTS.last())
        assertEquals(AmaliaVideoHeroData.HeroType.Featured, (page.featured.single() as AmaliaVideoHeroData).type)
        // content[0] and content[1] are cast to specific types, so the test also pins the order in
        // which the widgets come out.
        assertEquals("Series", (page.content[0] as AmaliaPeldeRioData).header?.title)
        assertEquals(AmaliaVideoNavLink.PodcastShow("701"), (page.content[1] as AmaliaPodcastCarouselData).tiles.single().link)
        assertEquals(listOf("Recent", "Sport"), page.topNavigationItems.map { it.title })
        // the unknown component at the end of the stored page maps to no widget
        assertEquals(4, page.content.size)
    }

    @Test
    fun showPageLoadsAndAnUnknownShowIsNotFound() = runBlocking {
        val useCase = AmaliaVideoShowPageUseCase(api, pageMapper)
        val show = (useCase("101", config) as AmaliaResult.Success).value
        // The canonical URL comes from the show page's meta data; it is null-safe, so missing meta
        // fails as a mismatch.
        assertEquals("https://video.example/video/serie/show-101", show.metaData?.canonicalUrl)
        // An unknown id comes back as a Failure carrying ShowNotFoundException, not as a thrown
        // exception.
        assertTrue((useCase("999", config) as AmaliaResult.Failure).e is ShowNotFoundException)
    }

    @Test
    fun loadableListPagesOnFromItsEmbeddedItems() = runBlocking {
        // single requires exactly one loadable list in the raw home content.
        val list = (api.getHome(config) as AmaliaResult.Success).value.content.filterIsInstance<LoadableListComponent>().single()
        val source = VideoLoadableListSource(api, list, tiles, config)
        // keys starts with null for the first load, and a null key is sent as 0 below.
        val keys = mutableListOf<Int?>(null)
        val sizes = mutableListOf<Int>()
        // At most three loads run: the loop stops once keys holds four entries, or earlier when a
        // page has no nextKey.
        while (keys.size < 4) {
            // Every call, including the first, is an Append of 15 with placeholders off. The cast
            // fails if load returns an error.
            val page = source.load(PagingSource.LoadParams.Append(keys.last() ?: 0, 15, false)) as PagingSource.LoadResult.Page
            sizes += page.data.size
            // `?: break` leaves before a key is added, so a page without nextKey is still counted
            // in sizes.
            keys += page.nextKey ?: break
        }
        // Three loads: a full page of 15, then a short page of 5 that still gave a nextKey, so a
        // third load ran and came back empty; 20 items in all.
        assertEquals(listOf(15, 5, 0), sizes)
    }
}
