package nl.garnolin.mcdpg.amalia.destination.video

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationEagerSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import org.junit.Assert.assertEquals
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
    private val koin by lazy {
        val koinContext = AmaliaKoinContext.instance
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
        val home = (koin.get<AmaliaVideoDestinationEagerSectionsRepository>().getHomeSections() as AmaliaResult.Success).value
        assertEquals("Show 101", home.filterIsInstance<HeroData>().single().title)
        val poster = home.filterIsInstance<CarouselData>().first().tiles.first() as ShowPosterData
        assertEquals(NavLink.Internal("serie/show-101"), poster.link)
        assertEquals("genA-mountpoint", VideoDestServer.MOUNTPOINTS.last())
    }

    @Test
    fun anUnknownProductionIsNotFound() = runBlocking {
        val result = koin.get<AmaliaVideoDestinationProductionRepository>().getProductions("999")
        assertEquals(ProductionNotFoundException("999"), (result as AmaliaResult.Failure).e)
    }
}
