package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import com.pritefen.ComposeTestSupport
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiModule
import nl.garnolin.mcdpg.amalia.destination.MCDPGDestinationHost
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaPodcastDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.di.podcastDestinationDataModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The older podcast destination in its Fragment, made by the SDK's public factory and handed to a host Activity (here a
 * test-only one; the app's nav graph hosts the newer destination), with the modules a host installs for it.
 */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastGenAFragmentTest {
    class Host : FragmentActivity(), MCDPGDestinationHost {
        override fun onDestinationFinish() = finish()
    }

    @Test
    fun theFragmentShowsTheHomeAndASeriesOpensItsPagedDetailWithABookmarkPerEpisode() {
        val koin = useTheAudioStandIn()
        AmaliaModuleInstaller(AmaliaSdkRegistry.getInstance().moduleRegistry).install(
            RuntimeEnvironment.getApplication(),
            listOf(
                AmaliaCommonDestinationUiModule {}, AmaliaCommonDestinationDataModule {}, AmaliaPodcastDestinationDataModule {},
                AmaliaPodcastDestinationUiModule(object : PodcastDestinationNavigator { override fun openMyList() {} }) { features { feature { AmaliaPodcastDestinationUiFeature.Bookmark } } },
            ),
            AmaliaKoinContext.instance,
        )
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MCDPGPodcastDestinationFactory().createDestinationFragment(), "podcast").commitNow()
        val view = { host.supportFragmentManager.findFragmentByTag("podcast")?.view }
        ComposeTestSupport.click(view, "Sportcafé")
        ComposeTestSupport.find(view, "40 min")
        // each episode has its bookmark once the media SDK can look the episode up (its stand-in knows this one)
        val strings = koin.get<StringProvider>()
        ComposeTestSupport.click(view, strings.getString(StringKey.PodcastBookmark.ADD_BOOKMARK))
        ComposeTestSupport.find(view, strings.getString(StringKey.PodcastBookmark.REMOVE_BOOKMARK))
    }

    @Test
    fun aSeriesDetailPagesItsEpisodesByThePageSizeTheHostSets() {
        // a host that starts with its own page size: the data modules' singles made by another test are dropped first
        AmaliaKoinContext.instance.requireKoin("test").unloadModules(podcastDestinationDataModules)
        AmaliaModuleInstaller(AmaliaSdkRegistry.getInstance().moduleRegistry).install(
            RuntimeEnvironment.getApplication(),
            listOf(AmaliaCommonDestinationDataModule {}, AmaliaPodcastDestinationDataModule { podcastEpisodePageSize = 2 }),
            AmaliaKoinContext.instance,
        )
        val source = AmaliaKoinContext.instance.requireKoin("installed").get<PodcastDetailPagePagingSource.Factory>().createPagingSource("series-ochtend")
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 2, false)) } as PagingSource.LoadResult.Page
        // the first page holds the series with as many of its five episodes as the host's page size
        assertEquals(2, (first.data.single() as PageComponent).content.size)
    }
}
