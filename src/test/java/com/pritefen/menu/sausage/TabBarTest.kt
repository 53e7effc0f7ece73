package com.pritefen.menu.sausage

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.gone
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.games.GamesServer

/** MainActivity's bottom tab bar: a tap opens the tab's destination, a second tap hands its screen the reselect (a fresh app: see VideoTabTest). */
// a tall screen, so that the lazy grids compose their sections
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class TabBarTest {
    companion object {
        // before the app starts: the games destination reads its back end's address once
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("games.base.url", GamesServer.start())
        }
    }

    @Test
    fun aTabTapOpensItsDestinationAndReselectingItBringsItsHomeBack() {
        // the foundation's stand-in hands the video destination's /widgets pages on to VideoDestServer
        useTheAudioStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        val bar = activity.findViewById<SausageNavigationView>(R.id.bottom_navigation)!!
        val page = { shown(activity, R.id.nav_host_fragment_activity_main) }
        fun tap(tab: Int) {
            bar.selectedItemId = tab
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // the video tab: a tag opens its keyword page, tapping the tab again returns to the featured wall
        tap(R.id.video_tab)
        assertEquals(R.id.video_tab, navController.currentDestination?.id)
        find(page, "Show 101")
        click(page, "Recent")
        find(page, "Clip 502")
        tap(R.id.video_tab)
        gone(page, "Clip 502")
        find(page, "Show 101")
        // the fun tab: a game opens its details, tapping the tab again returns to the explore home
        tap(R.id.menu_fun)
        assertEquals(R.id.menu_fun, navController.currentDestination?.id)
        find(page, "Populair")
        click(page, "Sudoku")
        find(page, "Elke dag een nieuwe sudoku.")
        tap(R.id.menu_fun)
        gone(page, "Elke dag een nieuwe sudoku.")
        find(page, "Populair")
    }
}
