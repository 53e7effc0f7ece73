package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.paging.PagingSource
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageNotFoundException
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.serialization.MyChannelsJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import stubs.server.podcastdest.PodcastDestServer

/** A series' detail page pages through its episodes from the podcast back end's stand-in. */
class PodcastDetailPagingTest {
    private val api: PodcastDestinationApi by lazy {
        val settings = AmaliaSdkSettings(brand = "hln")
        val ktor = AmaliaKtorClientFactory(OkHttpClientBuilderFactory(settings, AmaliaNetworkModule()))
            .createClient(contentNegotiationConfiguration = { json(MyChannelsJsonSerialFormatFactory().getLenientJson()) })
        PodcastDestinationApi(AmaliaHttpClient(ktor, PodcastDestServer.start(), settings))
    }

    /**
     * Runs the suspending load in runBlocking with a Refresh of loadSize 2 and placeholders off. A
     * null key asks for the first page, and any other key is a nextKey handed back by an earlier
     * page.
     */
    private fun load(source: PodcastDetailPagePagingSource, key: Int?) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(key, 2, false))
    }

    @Test
    fun firstPageHoldsThePageAndLaterPagesTheNextEpisodesUntilTheEnd() {
        val source = PodcastDetailPagePagingSource("series-ochtend", api, pageSize = 2)
        // With pageSize 2, the first page of series-ochtend wraps ep-ochtend-1 and ep-ochtend-2
        // inside a single PageComponent rather than returning them as separate tiles.
        val first = load(source, null) as PagingSource.LoadResult.Page
        val page = first.data.single() as PageComponent
        assertEquals(listOf("ep-ochtend-1", "ep-ochtend-2"), page.content.map { (it as TileComponent).assetIdString })

        val episodes = mutableListOf<String>()
        var key = first.nextKey
        // The loop ends only when a page's nextKey is null, so a source that never returns null
        // would keep this test running.
        while (key != null) {
            val next = load(source, key) as PagingSource.LoadResult.Page
            episodes += next.data.map { (it as TileComponent).assetIdString }
            key = next.nextKey
        }
        // The five episodes split as two on the first page and three over the later ones, in order
        // and with none repeated.
        assertEquals(listOf("ep-ochtend-3", "ep-ochtend-4", "ep-ochtend-5"), episodes)
    }

    @Test
    fun aSeriesTheServerDoesNotKnowIsNotFound() {
        // The Factory builds the source for an id. The missing series is reported as a
        // LoadResult.Error value, not thrown out of load.
        val error = load(PodcastDetailPagePagingSource.Factory(api).createPagingSource("unknown"), null) as PagingSource.LoadResult.Error
        assertEquals("unknown", (error.throwable as AmaliaPodcastDestinationDetailPageNotFoundException).id)
    }

    @Test
    fun aLoadWhoseCallerIsCancelledEndsWithItsCaller() {
        val source = PodcastDetailPagePagingSource("series-ochtend", api, pageSize = 2)
        var carriedOn = false
        runBlocking {
            // cancel() cancels this launched job itself, so the suspending load throws
            // CancellationException and the next line never runs. runBlocking still completes,
            // because a child's cancellation does not fail its parent.
            launch {
                // the screen that asked for the page closes before the answer comes
                cancel()
                source.load(PagingSource.LoadParams.Refresh(null, 2, false))
                carriedOn = true
            }
        }
        assertFalse(carriedOn)
    }
}
