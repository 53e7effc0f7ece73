/*
 * Installs the common and video destination data modules through the SDK's module installer into
 * the shared Koin context. It then takes repositories from that Koin and runs them against
 * VideoDestServer. Each test instance installs on its first access to koin, before any repository
 * lookup. The tests check three things: the mapped home sections and the mountpoint the server
 * saw, a not-found failure for an unknown production, and that refreshing a paged show list
 * fetches the show page exactly once more. That last one is counted through the server's recorded
 * PATHS.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationEagerSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.videodest.VideoDestServer

/**
 * Gen A's data module, installed the way a host hands its modules to the SDK installer, against the
 * widgets back end's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDestinationDataModuleTest {
    /**
     * Lazy, so the install runs inside the first test that touches koin. It must finish before
     * requireKoin is called, because the Koin returned is the one the installer filled with both
     * modules' definitions.
     */
    private val koin by lazy {
        val koinContext = AmaliaKoinContext.instance
        // The mountpoint string given to the video module here is the value the home test expects
        // the server to have recorded last. Changing one means changing the other.
        AmaliaModuleInstaller(AmaliaSdkRegistry.getInstance().moduleRegistry).install(
            RuntimeEnvironment.getApplication(),
            listOf(
                AmaliaCommonDestinationDataModule {},
                AmaliaVideoDestinationDataModule(AmaliaVideoDestinationDataModule.WallType.MidForm, "genA-mountpoint") {},
            ),
            koinContext,
        )
        koinContext.requireKoin("installed")
    }

    @Test
    fun homePageMapsIntoSectionsWithTheModulesMountpoint() = runBlocking {
        // The cast to Success makes a failed fetch end the test with a ClassCastException rather
        // than an assertion message.
        val home = (koin.get<AmaliaVideoDestinationEagerSectionsRepository>().getHomeSections() as AmaliaResult.Success).value
        assertEquals("Show 101", home.filterIsInstance<HeroData>().single().title)
        // Takes the first tile of the first carousel. Show 101 is expected to map to an internal
        // link built from its series path.
        val poster = home.filterIsInstance<CarouselData>().first().tiles.first() as ShowPosterData
        assertEquals(NavLink.Internal("serie/show-101"), poster.link)
        // Read after the home fetch above, so the last entry in MOUNTPOINTS reflects that request.
        assertEquals("genA-mountpoint", VideoDestServer.MOUNTPOINTS.last())
    }

    @Test
    fun anUnknownProductionIsNotFound() = runBlocking {
        val result = koin.get<AmaliaVideoDestinationProductionRepository>().getProductions("999")
        // assertEquals compares the failure's exception with a fresh one for "999", so it relies
        // on that exception's equals matching on its contents.
        assertEquals(ProductionNotFoundException("999"), (result as AmaliaResult.Failure).e)
    }

    @Test
    fun aShowsEpisodeListLoadsAgainWhenItIsRefreshed() = runBlocking {
        // Equality serves as both item identity and content check; the test counts items and never
        // inspects how they changed.
        val same = object : DiffUtil.ItemCallback<ComponentData>() {
            override fun areItemsTheSame(oldItem: ComponentData, newItem: ComponentData) = oldItem == newItem
            override fun areContentsTheSame(oldItem: ComponentData, newItem: ComponentData) = oldItem == newItem
        }
        // All update callbacks are no-ops; the test reads itemCount instead of tracking positions.
        val ignore = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }
        // Giving the differ runBlocking's own dispatcher as both its main and worker dispatcher
        // keeps diffing on this test thread. The polling loops below then see its updates, as long
        // as they yield with delay.
        val here = coroutineContext[ContinuationInterceptor]!!
        val list = AsyncPagingDataDiffer(same, ignore, here, here)
        var refresh: LoadState? = null
        // Keeps the latest refresh load state, so the wait after refresh() can tell when the
        // reload has settled.
        list.addLoadStateListener { refresh = it.refresh }
        val pager = koin.get<AmaliaVideoDestinationPagedSectionsRepository>().getShowSections("101")
        // Launched so the test can go on while collecting; collectLatest hands each PagingData
        // from the pager to the differ. It is cancelled at the end, otherwise runBlocking would
        // wait on it forever.
        val shown = launch { pager.flow.collectLatest(list::submitData) }
        // Counts requests whose path ends in /shows/101, that is, loads of the show's page.
        val asked = { VideoDestServer.PATHS.count { it.endsWith("/shows/101") } }
        // Waits up to 10 s for the first page. Each delay lets the collector and differ run on
        // this same thread.
        withTimeout(10_000) { while (list.itemCount == 0) delay(20) }
        val before = asked()

        // Refreshing the list asks the pager for a new source, which loads the show's page again.
        list.refresh()
        // Both conditions are needed. A higher count shows that a new request went out, and
        // NotLoading shows that the new source has finished, since refresh can still be Loading
        // just after the request.
        withTimeout(10_000) { while (asked() == before || refresh !is LoadState.NotLoading) delay(20) }
        // Exactly one extra request; a refresh that loaded the page twice would fail here.
        assertEquals(before + 1, asked())
        assertTrue(list.itemCount > 0)
        shown.cancel()
    }
}
