/*
 * Tests the Compose super menu through its semantics tree. The fragment's ComposeView holds a root
 * that implements RootForTest. The tests flatten that root's semantics tree and filter for nodes
 * that carry text. One test waits for the back end's entries and taps one, then follows the link
 * to the news tab's React view. The other first makes the menu load fail, then restores the server
 * address and presses the retry button.
 */
package com.pritefen

import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.Navigation
import java.util.concurrent.TimeUnit
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import stubs.host.ShadowReactRootView
import stubs.server.appshell.AppShellServer

@RunWith(RobolectricTestRunner::class)
class SuperMenuTest {

    /**
     * Flattens the tree depth-first, each node ahead of its children, so a search sees every
     * descendant.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun superMenuShowsTheBackEndsEntriesAndATapOpensItsLink() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        nav.navigate(R.id.super_menu_screen)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // The ComposeView's first child is the Compose root, which gives access to the semantics
        // owner.
        val root = (host.childFragmentManager.primaryNavigationFragment!!.requireView() as ComposeView).getChildAt(0) as RootForTest
        // The unmerged tree keeps each text node separate, so the count below is per text and not
        // per merged row.
        val titles = { root.semanticsOwner.unmergedRootSemanticsNode.all().filter { SemanticsProperties.Text in it.config } }
        // Entries arrive from the back end, so the tree is polled until the "TV-gids" text
        // appears.
        val entry = LoginTestSupport.waitFor { titles().firstOrNull { it.config[SemanticsProperties.Text].first().text == "TV-gids" } }
        // Three text nodes in all: the entries and any titles together.
        assertEquals(3, titles().size)
        // Calling the node's click action directly stands in for a tap on that node.
        entry.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Tapping the entry switches to the news tab, which opens the entry's URL as a deep link
        // in its React view.
        assertEquals(R.id.news_tab, nav.currentDestination!!.id)
        val news = host.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        assertEquals("https://www.news.example/tvgids", Shadow.extract<ShadowReactRootView>(news.getChildAt(0)).launchOptions.getBundle("deeplink")!!.getString("url"))
    }

    @Test
    fun aMenuThatCannotLoadShowsTheNoConnectionScreenAndItsButtonRetries() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = activity.getSharedPreferences("app_settings", 0)
        // Port 1 on the local machine makes the menu's first load fail.
        settings.edit().putString("config_base_url", "http://127.0.0.1:1/").commit()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.super_menu_screen)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val root = (host.childFragmentManager.primaryNavigationFragment!!.requireView() as ComposeView).getChildAt(0) as RootForTest
        // This reads the merged tree, which is enough to find single texts and the retry button.
        val texts = { root.semanticsOwner.rootSemanticsNode.all().filter { SemanticsProperties.Text in it.config } }
        LoginTestSupport.waitFor { texts().firstOrNull { it.config[SemanticsProperties.Text].first().text == "Geen internetverbinding" } }
        // The server address is restored before the retry, so the reload can succeed.
        settings.edit().putString("config_base_url", AppShellServer.start()).commit()
        // `single` also asserts that exactly one retry button is shown.
        texts().single { it.config[SemanticsProperties.Text].first().text == "Opnieuw proberen" }.config[SemanticsActions.OnClick].action!!.invoke()
        LoginTestSupport.waitFor { texts().firstOrNull { it.config[SemanticsProperties.Text].first().text == "TV-gids" } }
    }
}
