/*
 * Drives Compose settings screens by text through ComposeTestSupport. The first test goes from
 * settings into the push category list, toggles a category and leaves. It then checks that the
 * request the app-shell server received names that category and no other. The second test opens
 * the dark mode screen from the main activity, taps an option and reads the stored theme mode.
 */
package com.pritefen

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.pritefen.push.PushChannelsListFragment
import com.pritefen.settings.DarkModeFragment
import com.pritefen.settings.SettingsActivity
import com.pritefen.theming.ThemeMode
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.appshell.AppShellServer

@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {

    /**
     * This extension finds a text on the view the given nav host currently shows, looked up afresh
     * on each attempt.
     */
    private fun FragmentActivity.node(host: Int, text: String) = ComposeTestSupport.find({ ComposeTestSupport.shown(this, host) }, text)

    /**
     * The same lookup as `node`, but it clicks the node with that text.
     */
    private fun FragmentActivity.tap(host: Int, text: String) = ComposeTestSupport.click({ ComposeTestSupport.shown(this, host) }, text)

    @Test
    fun aCategoryChosenInTheSettingsIsSentToThePushBackEndWhenTheScreensClose() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.tap(R.id.host_settings_fragment, "Notifications")
        settings.tap(R.id.host_settings_fragment, "News categories")
        val nav = Navigation.findNavController(settings, R.id.host_settings_fragment)
        // The push channel destination appears asynchronously after the tap, so its id is polled.
        LoginTestSupport.waitFor { nav.currentDestination?.id.takeIf { it == R.id.push_channels } }
        assertTrue((settings.supportFragmentManager.findFragmentById(R.id.host_settings_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment is PushChannelsListFragment)
        // Tapping "Sport" toggles that category in the list.
        settings.tap(R.id.host_settings_fragment, "Sport")
        nav.popBackStack()
        // Finding the row confirms that the notifications screen is back before the second pop
        // leaves it too.
        settings.node(R.id.host_settings_fragment, "News categories")
        nav.popBackStack()
        // The subscription is sent only once the screens close, so the wait is for a last request
        // that mentions sport.
        val sent = LoginTestSupport.waitFor { AppShellServer.received.lastOrNull()?.takeIf { "sport" in it } }
        // "news" is searched for with its quotes, so only a whole category entry counts, not a
        // part of a longer string.
        assertTrue(sent, !sent.contains("\"news\""))
    }

    @Test
    fun theDarkModeScreenStoresTheChosenMode() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main)
        // The option text is searched for before the fragment type is checked, so the screen has
        // been composed.
        nav.navigate(R.id.action_to_dark_mode_screen)
        main.node(R.id.nav_host_fragment_activity_main, "Dark")
        assertTrue((main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment is DarkModeFragment)
        main.tap(R.id.nav_host_fragment_activity_main, "Dark")
        assertEquals(ThemeMode.DARK, ThemeMode.getCurrentThemeSetting(main))
        // AppCompat's night mode is process-wide, so it is reset for the tests that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
