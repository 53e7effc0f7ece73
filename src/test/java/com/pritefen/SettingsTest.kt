/*
 * Tests the settings screens reached from the main activity and the stored theme mode. The React
 * navigation module starts SettingsActivity with an intent, and the test picks up that intent from
 * the application shadow and starts the activity. Compose rows are found and clicked through
 * ComposeTestSupport on the view the settings nav host shows. Every test that changes the theme
 * resets AppCompat's process-wide night mode at the end, so tests that run after it are not
 * affected.
 */
package com.pritefen

import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.PromiseImpl
import com.pritefen.configuration.ConfigurationModule
import com.pritefen.navigation.NavigationModule
import com.pritefen.settings.SettingsActivity
import com.pritefen.settings.SettingsFragment
import com.pritefen.theming.ThemeMode
import androidx.navigation.Navigation
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import themes.ThemeSetting

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun javascriptOpensTheSettingsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A BridgeReactContext around the activity is enough for the module to start the settings
        // activity.
        NavigationModule(BridgeReactContext(main)).openSettingsScreen()
        // The started intent is taken from the application shadow, then used to build the settings
        // activity as the system would.
        val intent = shadowOf(main.application).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val host = settings.supportFragmentManager.findFragmentById(R.id.host_settings_fragment) as NavHostFragment
        // The settings nav host starts on SettingsFragment.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
        assertEquals("Settings", settings.findViewById<AppCompatTextView>(R.id.setting_title)!!.text)
    }

    @Test
    fun theTermsAppInfoAndContactRowsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The app configuration is loaded before settings open, and the rows below are checked
        // after it; both promise callbacks ignore their results.
        ConfigurationModule(BridgeReactContext(main)).getAppConfiguration(PromiseImpl({}, {}))
        NavigationModule(BridgeReactContext(main)).openSettingsScreen()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main.application).nextStartedActivity).setup().get()
        val nav = Navigation.findNavController(settings, R.id.host_settings_fragment)
        // A lambda re-reads the shown view on each call, because each navigation swaps the
        // fragment that the host shows.
        val shown = { ComposeTestSupport.shown(settings, R.id.host_settings_fragment) }
        ComposeTestSupport.click(shown, "Terms of use")
        // The terms screen's own text is waited for before the toolbar title is checked.
        ComposeTestSupport.find(shown, "Gebruiksvoorwaarden")
        assertEquals("Terms of use", settings.findViewById<AppCompatTextView>(R.id.setting_title)!!.text)
        // Popping returns to the settings list, so the next row can be clicked.
        nav.popBackStack()
        ComposeTestSupport.click(shown, "App info")
        ComposeTestSupport.find(shown, "Version 8.40.3")
        nav.popBackStack()
        ComposeTestSupport.click(shown, "Contact")
        // The contact screen's root holds its web view as the first child.
        val webView = (shown() as ViewGroup).getChildAt(0) as WebView
        // The contact URL carries a theme query parameter, here `light`.
        assertEquals("https://www.news.example/contact?theme=light", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun chosenThemeModeIsStoredAndApplied() {
        // The activity is only built, not set up, so it serves as a context without being created.
        val context = Robolectric.buildActivity(MainActivity::class.java).get()
        // With nothing stored, the theme setting reads as SYSTEM.
        assertEquals(ThemeMode.SYSTEM, ThemeMode.getCurrentThemeSetting(context))
        ThemeSetting.changeThemeMode(ThemeMode.DARK, context)
        assertEquals(ThemeMode.DARK, ThemeMode.getCurrentThemeSetting(context))
        // Changing the mode also sets AppCompat's default night mode: DARK gives MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The default night mode is static in AppCompat, so it is put back for later tests in the
        // same process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
