/*
 * Checks the Explore view model resolved from Koin against the stub games server and the recently
 * played table. Two rows are first inserted through the DAO with createdAt 1 and 2. The test then
 * pumps the main looper until RecentlyPlayed is Ready and no list state's class is named Loading,
 * for at most 200 rounds of about 50 ms. It then reads each list from the state map, which is
 * keyed by list class.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Looper
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExploreViewModel
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.games.GamesServer

/** The Explore home's lists, loaded from the games back end, and the games played lately from the stored ones. */
@RunWith(RobolectricTestRunner::class)
class GamesExploreHomeTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

    private val koin = AmaliaKoinContext.getInstance().requireKoin("test")

    @Test
    fun theHomeShowsTheBackEndsListsAndTheGamesPlayedMostRecentlyFirst() {
        val dao = koin.get<GamePublicationRecentlyPlayedDao>()
        val entities = koin.get<GamePublicationRecentlyPlayedEntityFactory>()
        runBlocking {
            // The createdAt values set the order: word-grid at 1 is older than kart-race at 2.
            dao.insert(entities.create("word-grid", "daily", "p1", createdAt = 1))
            dao.insert(entities.create("kart-race", "race", "p2", createdAt = 2))
        }
        val viewModel = koin.get<ExploreViewModel>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val lists = viewModel.viewState.lists
            // Loading states are matched by simple class name, so any list whose state class is
            // named Loading keeps the loop waiting.
            if (lists[Explore.RecentlyPlayed::class] is Explore.RecentlyPlayed.Ready && lists.values.none { it.javaClass.simpleName == "Loading" }) break
            Thread.sleep(50)
        }
        // The cast fails the test if the loop ran out before RecentlyPlayed was Ready.
        val played = viewModel.viewState.lists[Explore.RecentlyPlayed::class] as Explore.RecentlyPlayed.Ready
        // Newest first: kart-race (createdAt 2) comes before word-grid (createdAt 1).
        assertEquals(listOf("kart-race", "word-grid"), played.items.map { it.gameId })
        val featured = viewModel.viewState.lists[Explore.Featured::class] as Explore.Featured.Ready
        // There is exactly one featured group, holding these two games in this order.
        assertEquals(listOf("sudoku-daily", "kart-race"), featured.items.single().items.map { it.gameId })
        val bundle = (viewModel.viewState.lists[Explore.Bundles::class] as Explore.Bundles.Ready).items.single()
        // There is one bundle, "weekend", whose first item is titled "Woordraster" and whose
        // containsMoreItems is true.
        assertEquals(listOf("weekend", "Woordraster", true), listOf(bundle.id, bundle.items.first().title, bundle.containsMoreItems))
        assertEquals("https://news.invalid/games/daily", (viewModel.viewState.lists[Explore.News::class] as Explore.News.Ready).items.single().url)
    }
}
