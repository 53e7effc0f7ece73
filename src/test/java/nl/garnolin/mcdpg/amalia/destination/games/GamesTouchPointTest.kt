/*
 * Checks the dynamic touch point view model that Koin builds for a screen position, against the
 * stub games server started once for the class. The test first waits until the server has seen a
 * touch point request made without any view model. For a known position, the view model must then
 * show the bundle with no further request. A game click must emit one tracking event. An unknown
 * position must give Empty and a NotFound log sent to the server. waitFor polls up to 200 rounds
 * of about 50 ms.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Looper
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicBundleGameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicTouchPointViewModel
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.games.GamesServer

/** The games teaser that host screens embed, loaded from the games back end that the install preloads. */
@RunWith(RobolectricTestRunner::class)
class GamesTouchPointTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

    private fun <T> waitFor(done: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun viewModel(position: String): DynamicTouchPointViewModel =
        AmaliaKoinContext.getInstance().requireKoin("test").get { parametersOf(position) }

    @Test
    fun theInstallPreloadsTheTouchPointsThatAScreenThenShowsOrReportsMissing() {
        // Waits until the preload has reached the server, before any view model exists.
        waitFor { GamesServer.TOUCH_POINT_REQUESTS.get().takeIf { it > 0 } }
        val viewModel = viewModel("article-bottom")
        val bundle = waitFor { viewModel.viewState.touchPoint as? DynamicTouchPoint.DynamicBundle }
        assertEquals("Puzzel mee", bundle.title)
        assertEquals(listOf("sudoku-daily", "word-grid"), bundle.items.map { it.gameId })
        // There is still one request, so the shown bundle did not cost a new fetch.
        assertEquals(1, GamesServer.TOUCH_POINT_REQUESTS.get())

        // A click on its first game is tracked as the teaser at position 1 of the bundle's list.
        val events = mutableListOf<MCDPGTrackingEvent>()
        // Collects every event dispatched from here on, so single() below requires the click to
        // produce exactly one.
        MCDPGTrackingDispatcher.instance.addObserver { events += it }
        // Index 0 is the first game of the bundle's list.
        viewModel.onGameClick(DynamicBundleGameClickEvent(0, "sudoku-daily", bundle.tracking.slug))
        val click = events.single().parameters
        // Index 0 is reported as position "1", with the game id and the tracking slug passed in as
        // list.
        assertEquals(listOf("1", "sudoku-daily", "game-dynamic-bundle_daily-puzzles"), listOf(click["position"], click["game_id"], click["list"]))

        // A position the back end has no touch point for stays empty and is reported to it.
        val empty = viewModel("nowhere")
        // Waits for a server log mentioning NotFound, whose first entry's exception_class names
        // the unknown position.
        val log = waitFor { GamesServer.LOGS.firstOrNull { it.toString().contains("NotFound") } }
        assertTrue(log.getJSONArray("logs").getJSONObject(0).getString("exception_class").contains("nowhere"))
        // The touch point stays Empty after the lookup failed.
        assertEquals(DynamicTouchPoint.Empty, empty.viewState.touchPoint)
    }
}
