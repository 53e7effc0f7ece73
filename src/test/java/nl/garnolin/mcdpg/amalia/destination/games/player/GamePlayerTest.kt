package nl.garnolin.mcdpg.amalia.destination.games.player

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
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
import nl.garnolin.mcdpg.amalia.game.GamePageTestSupport.finishPageLoad
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.games.GamesServer

/**
 * The game player that the games destination launches through its result contract, on the games back end's stand-in.
 * Robolectric's WebView loads no page: the tests go by the player's toolbar and the contract's result, or finish the
 * page's load as the web view would (GamePageTestSupport).
 */
@RunWith(RobolectricTestRunner::class)
class GamePlayerTest {

    companion object {
        // before the app starts: its games back end client is made once, with the address it finds then
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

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

    /** The Compose roots of the window that [root] gives, laid out as a frame would (Robolectric draws none). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun laidOut(root: () -> View?) = root()?.allViews?.filterIsInstance<ViewRootForTest>()?.onEach { it.measureAndLayoutForTest() }

    /** Taps the node that shows [label] (a text or a content description) in the window that [root] gives. */
    private fun click(root: () -> View?, label: String) {
        var node: SemanticsNode? = await {
            laidOut(root)
                ?.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
                ?.firstOrNull { node ->
                    label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
                        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
                }
        }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private var result: AmaliaGamesDestinationPlayerResult? = null

    /** The app started on the games stand-in; [host] launches the player of [publication] through the contract, whose result lands in [result]. */
    private fun launchPlayer(host: ComponentActivity, publication: String): Pair<Intent, ActivityController<AmaliaGamesDestinationPlayerActivity>> {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val contract = AmaliaKoinContext.getInstance().requireKoin("test").get<AmaliaGamesDestinationPlayerResultContract>()
        host.activityResultRegistry.register("player", contract) { result = it }
            .launch(AmaliaGamesDestinationPlayerConfig(publication, mapOf("level" to "2")))
        val playerIntent = shadowOf(host).nextStartedActivityForResult.intent
        return playerIntent to Robolectric.buildActivity(AmaliaGamesDestinationPlayerActivity::class.java, playerIntent)
    }

    @Test
    fun theContractLaunchesThePlayerWhoseCloseButtonReturnsAPlayedResult() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val (playerIntent, controller) = launchPlayer(host, "kart-race-1216")
        val page = finishPageLoad { controller.get().window?.peekDecorView() }
        val player = controller.setup().get()
        await { page.get() }

        click({ player.window.decorView }, "Sluiten")
        await { player.isFinishing.takeIf { it } }
        shadowOf(host).receiveResult(playerIntent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        assertEquals(AmaliaGamesDestinationPlayerResult.Success, result)
    }

    @Test
    fun aBlankGamePageAsksToReportTheStuckScreenWhoseReportReachesTheGamesBackEnd() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val (_, controller) = launchPlayer(host, "sudoku-daily-1216")
        val page = finishPageLoad { controller.get().window?.peekDecorView() }
        controller.setup()
        await { page.get() }

        // Robolectric's web view draws nothing: the page monitor's screenshot of the loaded page (this publication
        // asks for the check) is blank, and the player asks whether the screen is stuck; the report carries that
        // screenshot to the games back end.
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        click(sheet, "Melden")
        val report = await { laidOut(sheet); GamesServer.LOGS.firstOrNull { it.optString("tag") == "screen_stuck" } }
        assertEquals("sudoku-daily", report.getJSONObject("log").optString("game_id"))
    }
}
