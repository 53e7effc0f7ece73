package nl.garnolin.mcdpg.amalia.destination.games

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.games.GamesServer

/** The app's games tab (menu_fun in the nav graph): the destination's Explore home, and a game's details from it. */
@RunWith(RobolectricTestRunner::class)
class GamesTabTest {

    companion object {
        // before the app starts: its games back end client is made once, with the address it finds then
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

    @Test
    fun theTabOpensOnTheExploreHomeWhereAGameOpensItsDetails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.menu_fun)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val page = { shown(activity, R.id.nav_host_fragment_activity_main) }

        find(page, "Populair")
        click(page, "Sudoku")
        find(page, "Elke dag een nieuwe sudoku.")
    }
}
