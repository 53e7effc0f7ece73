package com.pritefen.video

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    private fun start() {
        // the foundation's stand-in hands the /widgets pages on to VideoDestServer
        useTheAudioStandIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openTab() {
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.video_tab)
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

    private fun gone(text: String) = waitFor(60) { nodes().none { it.shows(text) }.takeIf { it } }

    private fun click(text: String) {
        var node: SemanticsNode? = find(text)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    // One app run for all the tab's jobs (a deep-linked production plays in the overlay: VideoOverlayPlayTest): the media SDK installs once a process (AmaliaSdk.install ignores a later
    // Application's call), and a second Robolectric app in the same JVM keeps the first one's destination objects.
    @Test
    fun theTabShowsItsPagesAndHandsOnAPodcast() {
        start()
        openTab()
        // the featured wall
        find("Show 101")
        find("Series")
        // a tag's title shows in full, also on a tag without an icon (Sport)
        assertTrue(find("Sport").size.width > 0)
        // a tag opens its keyword page; reselecting the tab pops to home
        click("Recent")
        find("Clip 502")
        fragment.fire()
        gone("Clip 502")
        find("Show 101")
        // a podcast link hands on to the app's podcast screen
        click("Clip 701")
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.podcast_from_video, navController.currentDestination?.id)
        assertEquals("701", navController.currentBackStackEntry?.arguments?.getString("showId"))
    }
}
