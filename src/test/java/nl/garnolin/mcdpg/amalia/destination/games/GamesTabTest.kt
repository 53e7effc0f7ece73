package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.view.allViews
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import com.pritefen.video.VideoDestinationFeedbackActivity
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.AmaliaGamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.game.GamePageTestSupport.finishPageLoad
import nl.garnolin.mcdpg.amalia.game.GamePageTestSupport.post
import com.pritefen.ComposeTestSupport.runUntil
import nl.garnolin.mcdpg.amalia.game.GamePageTestSupport.showing
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.games.GamesServer

/** The app's games tab (menu_fun in the nav graph): the destination's Explore home, a game's details from it, its feedback button, and the player a publication starts. */
@RunWith(RobolectricTestRunner::class)
class GamesTabTest {

    companion object {
        // before the app starts: its games back end client is made once, with the address it finds then
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val page = { shown(activity, R.id.nav_host_fragment_activity_main) }

    private fun openTab() {
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.menu_fun)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** The player that the tab started for a result, as the system would start it. */
    private fun startedPlayer(): Pair<Intent, ActivityController<AmaliaGamesDestinationPlayerActivity>> {
        val intent = waitFor { shadowOf(activity).nextStartedActivityForResult }.intent
        return intent to Robolectric.buildActivity(AmaliaGamesDestinationPlayerActivity::class.java, intent)
    }

    @Test
    fun theTabOpensOnTheExploreHomeWhereAGameOpensItsDetails() {
        openTab()
        find(page, "Populair")
        click(page, "Sudoku")
        find(page, "Elke dag een nieuwe sudoku.")
    }

    @Test
    fun theHomesFeedbackButtonOpensTheFeedbackForm() {
        openTab()
        click(page, "Feedback")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoDestinationFeedbackActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(VideoDestinationFeedbackActivity::class.java, intent).setup().get()
        waitFor(30) { form.findViewById<ViewGroup>(R.id.fragmentContainer)?.takeIf { it.childCount > 0 } }
    }

    @Test
    fun aWithdrawnPublicationEndsThePlayerWithThePublicationGoneDialog() {
        openTab()
        click(page, "Kart Race")
        click(page, "Kart Race van gisteren")
        val (intent, controller) = startedPlayer()
        val player = controller.setup().get()
        waitFor { player.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        find({ ShadowDialog.getLatestDialog()?.window?.decorView?.allViews?.firstOrNull { it is AbstractComposeView } }, "Spel niet gevonden")
    }

    @Test
    fun aPagesCompletedCallShowsTheSuccessScreen() {
        openTab()
        click(page, "Kart Race")
        find(page, "Kart Race van gisteren") // the details have come (the skeleton's button starts nothing)
        click(page, "SPELEN")
        val (_, controller) = startedPlayer()
        val loaded = finishPageLoad { controller.get().window?.peekDecorView() }
        val player = controller.setup().get()
        post(waitFor { loaded.get() }, """{"action":"completed"}""")
        runUntil { showing(player.window.decorView, "Voltooid").takeIf { it } }
        // the player goes, and the confetti with it, so that no frame is left half done for the next test
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
