/*
 * Checks the details view model that Koin builds from a game id and the Default variant, against a
 * stub games server started once for the class. waitFor pumps the main looper and polls a reader
 * until it returns non-null, up to 600 rounds of about 50 ms. This way each step of the
 * asynchronous loading is awaited before asserting. Some tests seed device-side state first, such
 * as a stored publication result or a feedback-request flag, which the page must combine with the
 * back end's data.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Looper
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.appshell.AppShellServer
import stubs.server.games.GamesServer

/** A game's details page, loaded from the games back end and enriched with the results stored on the device. */
@RunWith(RobolectricTestRunner::class)
class GamesDetailsPageTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

    private val koin = AmaliaKoinContext.getInstance().requireKoin("test")

    private fun <T> waitFor(read: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null read ends the wait and becomes the return value, while null keeps
            // polling.
            read()?.let { return it }
            Thread.sleep(50)
        }
        // About 30 s of polling without a value fails the test here.
        throw AssertionError("timed out")
    }

    private fun open(gameId: String): DetailsViewModel =
        koin.get { parametersOf(gameId, NavigationDestination.Details.Variant.Default) }

    @Test
    fun theDetailsShowThePublicationsWithTheirStateAndThePushCanBeSubscribedTo() {
        // Stores a result of 3 "points" for publication sudoku-daily-1215 before the page opens,
        // so that it is already there when the details load.
        koin.get<AmaliaGamesPublicationResultRepository>().storeResult(GamePublicationResult("sudoku-daily-1215", 3, "points", null))
        val viewModel = open("sudoku-daily")
        val details = waitFor { viewModel.viewState.details as? Details.Ready }
        assertEquals("Elke dag een nieuwe sudoku.", details.info.introduction)
        val publications = details.variantItems.single { it.name == "Klassiek" }.publications
        assertEquals(listOf("Sudoku", "Sudoku van gisteren"), publications.map { it.name })
        // The stored 3 and "points" come back as the label "3 points" on the second publication,
        // and the first stays Idle.
        assertEquals(listOf(PlayerState.Stateful.Idle, PlayerState.Stateful.Completed.Result("3 points")), publications.map { it.playerState })
        // Push starts as Unsubscribed for this game.
        assertEquals(Details.Ready.PushState.Unsubscribed, details.pushState)

        viewModel.subscribePush()
        // Polls until pushState is Subscribed, since takeIf turns any other state into null and so
        // keeps the wait going.
        waitFor { (viewModel.viewState.details as Details.Ready).pushState.takeIf { it == Details.Ready.PushState.Subscribed } }
        // A successful subscription also shows the confirmation dialog.
        assertTrue(viewModel.viewState.isPushSubscribedDialogVisible)
        // the push back end's stand-in keeps the subscription
        assertTrue(AppShellServer.received.last().contains("urn:games:game/sudoku-daily"))
    }

    @Test
    fun aPlayedGameAsksForFeedbackUntilSeenAndAGameWithoutPushOffersNone() {
        // Marks the feedback request as due before the view model is made, so it should be visible
        // once the page loads.
        runBlocking { koin.get<AmaliaFeedbackRequestStateUsecase>().markAsShouldShow() }
        val viewModel = open("kart-race")
        // kart-race offers no push, so its state is Disabled rather than Unsubscribed.
        assertEquals(Details.Ready.PushState.Disabled, waitFor { viewModel.viewState.details as? Details.Ready }.pushState)
        // takeIf turns false into null, so this waits for the request to become visible, and the
        // later wait negates it to wait for it to go.
        waitFor { viewModel.viewState.isFeedbackRequestVisible.takeIf { it } }
        // Reporting the request as seen must hide it.
        viewModel.onFeedbackRequestSeen()
        waitFor { (!viewModel.viewState.isFeedbackRequestVisible).takeIf { it } }
    }

    @Test
    fun anUnknownGameKeepsLoadingAndShowsTheError() {
        val viewModel = open("no-such-game")
        // Waits for an error to appear, after which the details are still Loading.
        waitFor { viewModel.viewState.error }
        assertEquals(Details.Loading, viewModel.viewState.details)
    }
}
