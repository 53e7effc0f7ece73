package nl.garnolin.mcdpg.amalia.destination.podcast

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaPodcastDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ObservePodcastDestinationHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The older podcast destination's data module, installed as a host installs it, on the podcast back end's stand-in (its
 * UI module needs the miniplayer's module, which the tree does not hold).
 */
@RunWith(RobolectricTestRunner::class)
class PodcastGenADataTest {
    @Test
    fun theOlderDataModuleReadsTheHomeIntoItsSections() = runBlocking {
        val koin = useTheAudioStandIn()
        AmaliaModuleInstaller(AmaliaSdkRegistry.getInstance().moduleRegistry).install(
            RuntimeEnvironment.getApplication(),
            listOf(AmaliaCommonDestinationDataModule {}, AmaliaPodcastDestinationDataModule {}),
            AmaliaKoinContext.instance,
        )
        // no continue-listening section without history: the grid of series, then the row of newest episodes
        val sections = (koin.get<ObservePodcastDestinationHomeSectionsUseCase>()(false).first() as AmaliaResult.Success).value
        val albums = sections[0] as HomeSectionData.PodcastAlbum
        assertEquals(listOf("De Ochtendpodcast", "Sportcafé"), albums.items.map { it.name })
        assertEquals(listOf("ep-ochtend-1", "ep-sport-1"), (sections[1] as HomeSectionData.Episode).items.map { it.id })
        assertEquals(2, sections.size)
    }
}
