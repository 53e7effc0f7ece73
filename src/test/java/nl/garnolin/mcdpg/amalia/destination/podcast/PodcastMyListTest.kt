package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The podcast home's My List (podcast_screen): it opens the read-later screen on the saved episodes. */
// a tall screen, so that the lazy lists compose the home's sections
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastMyListTest {
    @Test
    fun myListOnTheHomeOpensTheReadLaterScreenOnItsSavedEpisodes() {
        // the foundation's stand-in hands the podcast pages on to PodcastDestServer
        useTheAudioStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bookmarks = MCDPGPodcastBookmarkProvider.instance
        // the home shows My List once more than three episodes are saved (each looked up on the foundation's stand-in)
        val saved = runBlocking { listOf("ep-1", "ep-2", "ep-sport-2", "ep-embed-1").map { bookmarks.addId(it) } }
        assertEquals(listOf(true, true, true, true), saved)
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        navController.navigate(R.id.podcast_screen)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val page = { shown(activity, R.id.nav_host_fragment_activity_main) }

        click(page, AmaliaKoinContext.getInstance().requireKoin("test").get<StringProvider>().getString(StringKey.Destination.Podcast.Home.MyList))
        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.read_later_screen, entry.destination.id)
        assertEquals(true, entry.arguments!!.getBoolean("podcasts_tab_active"))
        find(page, "Het nieuws van vandaag")
    }
}
