package nl.garnolin.mcdpg.amalia.destination.games

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.games.GamesServer

/** The games destination as a host screen shows it: its Root, opened on its home. */
@RunWith(RobolectricTestRunner::class)
class GamesDestinationRootTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Shows the destination on [route] and waits until the screen shows [text]. */
    private fun awaitText(route: MCDPGGamesDestinationRoute, text: String) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Root(route = route, reselect = emptyFlow(), onFinish = {}) }
        repeat(600) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            val texts = activity.window.decorView.allViews.filterIsInstance<ViewRootForTest>()
                .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            if (text in texts) return
            Thread.sleep(50)
        }
        throw AssertionError("\"$text\" not shown")
    }

    @Test
    fun theDestinationOpensOnTheExploreHome() {
        awaitText(MCDPGGamesDestinationRoute.Home, "Populair")
    }
}
