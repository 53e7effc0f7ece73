package nl.garnolin.mcdpg.amalia.destination.podcast

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The app's podcast screens (podcast_screen, podcast_from_video) on the podcast back end's stand-in. */
// a tall screen, so that the lazy lists compose their sections and episodes
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastDestinationTest {
    private lateinit var activity: MainActivity
    private lateinit var nodes: () -> List<SemanticsNode>

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun open(destination: Int, vararg args: Pair<String, String>) {
        // the foundation's stand-in hands the podcast pages on to PodcastDestServer
        useTheAudioStandIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(destination, bundleOf(*args))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val root = (host.childFragmentManager.primaryNavigationFragment!!.requireView() as ComposeView).getChildAt(0) as RootForTest
        nodes = { root.semanticsOwner.unmergedRootSemanticsNode.all() }
    }

    // the pages load over HTTP: a slow machine gets a minute
    private fun find(text: String) = waitFor(60) {
        nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
    }

    private fun text(key: StringKey) = AmaliaKoinContext.getInstance().requireKoin("test").get<StringProvider>().getString(key)

    /** Runs the accessibility action [label] of the tile that shows [title]. */
    private fun act(title: String, label: StringKey) {
        var tile: SemanticsNode? = find(title)
        while (tile != null && SemanticsActions.CustomActions !in tile.config) tile = tile.parent
        tile!!.config[SemanticsActions.CustomActions].single { it.label == text(label) }.action()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun click(text: String) {
        var node: SemanticsNode? = find(text)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun theVideoDestinationOpensTheSeriesPageWithItsEpisodes() {
        open(R.id.podcast_from_video, "showId" to "series-ochtend")
        find("Stikstof uitgelegd")
    }

    @Test
    fun anEpisodeLinkOpensTheEpisodePageWhichPlaysAndOpensItsLinks() {
        open(R.id.podcast_screen, "deeplink_podcasts" to "https://www.news.example/podcasts/episodes/ep-sport-1")
        val description = find("De uitslagen staan op de sportpagina.").config[SemanticsProperties.Text].first()
        val link = description.getLinkAnnotations(0, description.length).single().item as LinkAnnotation.Url
        link.linkInteractionListener!!.onClick(link)
        assertEquals("https://sport.example/uitslagen", shadowOf(activity).nextStartedActivity.dataString)
        click("Luister")
        assertEquals(PodcastAuthGateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHomeShowsTheEpisodesInProgress() {
        val key = MyChannelsPodcastMediaSource("ep-sport-2").uniqueIdentifier
        val history = useTheAudioStandIn().get<PlayerHistoryRepository>()
        runBlocking {
            history.addItem(HistoryEntity(key, "ep-sport-2", MyChannelsPodcastMediaSource.TYPE, "Voorjaarsklassiekers", "", "", 0L, false))
            history.setProgress(key, 600_000L, 2_280_000L)
        }
        open(R.id.podcast_screen)
        // the page's continue-listening place shows as a row only while an episode is in progress
        find("Verder luisteren")
    }

    @Test
    fun theSeriesPagePlaysFavouritesAndSharesTheSeries() {
        open(R.id.podcast_from_video, "showId" to "series-sport")
        click("Luister")
        assertEquals(PodcastAuthGateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(text(StringKey.Common.ContentDescription.Favorite.Add))
        find(text(StringKey.Common.ContentDescription.Favorite.Remove))
        click("share")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun anEpisodeBookmarkedOnTheSeriesPageOffersItsRemoval() {
        open(R.id.podcast_from_video, "showId" to "series-sport")
        act("Voorjaarsklassiekers", StringKey.Common.ContentDescription.Bookmark.Add)
        find(text(StringKey.Common.ContentDescription.Bookmark.Remove))
    }
}
