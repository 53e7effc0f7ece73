/*
 * Checks the bundle view model that Koin builds from a bundle id against a stub games server
 * started once for the class. open polls the view model while pumping the main looper until the
 * bundle stops loading or an error is set. It gives up after 600 rounds of about 50 ms each.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Looper
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewState.BundleState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.games.GamesServer

/** A bundle's own page, loaded from the games back end by the bundle's id. */
@RunWith(RobolectricTestRunner::class)
class GamesBundlePageTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            // The server address goes into a system property before any test resolves the games
            // client from Koin.
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

    private fun open(bundleId: String): BundleViewModel {
        val viewModel = AmaliaKoinContext.getInstance().requireKoin("test").get<BundleViewModel> { parametersOf(bundleId) }
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            // The loop stops on either outcome: a loaded bundle, or an error while the state is
            // still Loading.
            if (viewModel.viewState.bundleState != BundleState.Loading || viewModel.viewState.error != null) break
            Thread.sleep(50)
        }
        return viewModel
    }

    @Test
    fun theBundlePageShowsAllTheBundlesGames() {
        // The cast fails the test if loading timed out or ended in an error.
        val bundle = (open("weekend").viewState.bundleState as BundleState.Ready).bundle
        assertEquals(listOf("Weekendspellen", "Voor zaterdag en zondag", "weekend"), listOf(bundle.title, bundle.category, bundle.trackingVariables.slug))
        assertEquals(listOf("word-grid", "kart-race"), bundle.items.map { it.gameId })
    }

    @Test
    fun anUnknownBundleKeepsLoadingAndShowsTheError() {
        val state = open("no-such-bundle").viewState
        // A failed load leaves bundleState at Loading, and the failure shows only through error.
        assertEquals(BundleState.Loading, state.bundleState)
        assertNotNull(state.error)
    }
}
