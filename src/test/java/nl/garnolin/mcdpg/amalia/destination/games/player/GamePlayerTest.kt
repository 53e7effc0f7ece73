package nl.garnolin.mcdpg.amalia.destination.games.player

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.AmaliaGamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.games.GamesServer

/**
 * The game player that the games destination launches through its result contract, on the games back end's stand-in.
 * Robolectric's WebView loads no page, so the test goes by the player's toolbar and the contract's result.
 */
@RunWith(RobolectricTestRunner::class)
class GamePlayerTest {

    /** Runs the main looper, its clock moving on for animations, until [read] gives a value. */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(600) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun click(activity: ComponentActivity, label: String) {
        var node: SemanticsNode? = await {
            activity.window.decorView.allViews.filterIsInstance<ViewRootForTest>()
                .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
                .firstOrNull { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theContractLaunchesThePlayerWhoseCloseButtonReturnsAPlayedResult() {
        System.setProperty("games.base.url", GamesServer.start())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val contract = AmaliaKoinContext.getInstance().requireKoin("test").get<AmaliaGamesDestinationPlayerResultContract>()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: AmaliaGamesDestinationPlayerResult? = null
        host.activityResultRegistry.register("player", contract) { result = it }
            .launch(AmaliaGamesDestinationPlayerConfig("kart-race-1216", mapOf("level" to "2")))
        val playerIntent = shadowOf(host).nextStartedActivityForResult.intent
        val player = Robolectric.buildActivity(AmaliaGamesDestinationPlayerActivity::class.java, playerIntent).setup().get()

        click(player, "Sluiten")
        await { player.isFinishing.takeIf { it } }
        shadowOf(host).receiveResult(playerIntent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        assertEquals(AmaliaGamesDestinationPlayerResult.Success, result)
    }
}
