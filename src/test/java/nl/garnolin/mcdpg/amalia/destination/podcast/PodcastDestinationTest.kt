package nl.garnolin.mcdpg.amalia.destination.podcast

import android.content.Intent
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
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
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

    private fun find(text: String) = waitFor {
        nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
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
}
