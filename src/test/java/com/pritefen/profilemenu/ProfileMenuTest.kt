/*
 * Checks that the profile menu recovers from a failed load. The config base URL in app_settings
 * first points at an unreachable local port, so the menu shows the no-connection screen. Once it
 * points to a started AppShellServer, the retry button loads the entries, and two of them are
 * opened to check their destinations.
 */
package com.pritefen.profilemenu

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.appshell.AppShellServer

@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {

    /** One app run: the menu that can't load shows the no-connection screen, whose button loads it again. */
    @Test
    fun profileMenuShowsTheBackEndsEntriesAfterARetryAndAnEntryOpensItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = activity.getSharedPreferences("app_settings", 0)
        // commit() writes synchronously, so the unreachable address is stored before the menu is
        // opened below.
        settings.edit().putString("config_base_url", "http://127.0.0.1:1/").commit()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        nav.navigate(R.id.user_profile)
        val view = { shown(activity, R.id.nav_host_fragment_activity_main) }
        find(view, "Geen internetverbinding")
        settings.edit().putString("config_base_url", AppShellServer.start()).commit()
        click(view, "Opnieuw proberen")
        find(view, "Instellingen")
        click(view, "Donkere modus")
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.dark_mode_screen } }
        // Pops the dark mode screen so the menu is shown again before the next entry is clicked.
        nav.popBackStack()
        click(view, "Mijn lijst")
        assertEquals(R.id.read_later_screen, nav.currentDestination!!.id)
    }
}
