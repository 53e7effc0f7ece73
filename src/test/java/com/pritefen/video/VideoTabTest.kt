package com.pritefen.video

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The app's video tab (video_tab in the nav graph) on the video destination's stand-in back end. */
@OptIn(ExperimentalComposeUiApi::class)
// a tall screen, so that the lazy grids compose their sections
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class VideoTabTest {
    private lateinit var activity: MainActivity
    private lateinit var fragment: VideoFragment
    private lateinit var nodes: () -> List<SemanticsNode>

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun open(vararg args: Pair<String, String>) {
        // the foundation's stand-in hands the /widgets pages on to VideoDestServer
        useTheAudioStandIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.video_tab, bundleOf(*args))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        fragment = host.childFragmentManager.primaryNavigationFragment as VideoFragment
        val root = (fragment.requireView() as ComposeView).getChildAt(0) as RootForTest
        // Robolectric draws no frames, so nothing lays the composed page out: do what a frame does
        nodes = { root.measureAndLayoutForTest(); root.semanticsOwner.unmergedRootSemanticsNode.all() }
    }

    private fun SemanticsNode.shows(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)

    // the pages load over HTTP: a slow machine gets a minute
    private fun find(text: String) = waitFor(60) { nodes().firstOrNull { it.shows(text) } }

    @Test
    fun theTabOpensTheFeaturedWall() {
        open()
        find("Show 101")
        find("Series")
    }
}
