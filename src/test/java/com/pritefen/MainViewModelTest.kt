/*
 * Robolectric tests of MainActivity's view model, where the activity is started and its state flow
 * is read while back-end data arrives. Each test drives the app from outside: a native React
 * module call, a tab selection, a content-tracking call, or direct weather loads.
 * `LoginTestSupport.waitFor` polls a block until it yields a non-null value and returns that
 * value. That is why boolean checks are wrapped in `takeIf { it }`, which turns false into null.
 */
package com.pritefen

import com.facebook.react.bridge.ReactApplicationContext
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.Navigation
import com.pritefen.menu.sausage.SausageNavigationView
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.pellatix.temptationsdk.data.model.ContentType
import com.pritefen.navigation.NavigationModule
import com.pritefen.section.WeatherSectionFragment
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own fully set-up activity
     * and the view model taken from it.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val viewModel = activity.mainViewModel()

    @Test
    fun javascriptOpensTheWeatherSectionWhichLoadsTheWeather() {
        // The module is built on the activity's current React context, the same path a JavaScript
        // call takes, so the navigation goes through the activity's nav host.
        NavigationModule((activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext)).navigateToWeather()
        // Running the main looper for a second lets the navigation and the section's first layout
        // happen before the fragment is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val section = host.childFragmentManager.primaryNavigationFragment as WeatherSectionFragment
        assertEquals("Weather", section.requireView().findViewById<TextView>(R.id.section_title)!!.text)
        // The weather loads asynchronously; waiting for non-null `weatherData` also yields it for
        // the location check.
        val weather = LoginTestSupport.waitFor { viewModel.getState().value.weatherData }
        assertEquals("Brussel", weather.location.name)
        // The loaded location is also written to the `weather_widget` preferences under
        // `location`, so it is readable outside the view model.
        assertEquals("Brussel", activity.getSharedPreferences("weather_widget", 0).getString("location", null))
    }

    @Test
    fun badgesAndThemingComeFromTheBackEndAndOpeningTheBadgedTabClearsItsBadge() {
        val tabs = activity.findViewById<SausageNavigationView>(R.id.bottom_navigation)!!
        // Waits until the video tab's badge exists and is visible, which happens only after the
        // badge list has arrived.
        LoginTestSupport.waitFor { tabs.getBadge(R.id.video_tab)?.takeIf { it.isVisible } }
        assertEquals(listOf("video_tab"), viewModel.getState().value.badgeList.map { it.id })
        // Theming arrives separately from badges, so it gets its own wait until the map is
        // non-empty.
        LoginTestSupport.waitFor { viewModel.getState().value.theming.takeIf { it.isNotEmpty() } }
        assertEquals("#E3F2FD", viewModel.getState().value.getBackgroundColor("weather"))
        tabs.selectedItemId = R.id.video_tab
        // Selecting the tab removes its badge: `getBadge` turning null ends the wait, and the
        // state's badge list is then empty.
        LoginTestSupport.waitFor { (tabs.getBadge(R.id.video_tab) == null).takeIf { it } }
        assertEquals(emptyList<Any>(), viewModel.getState().value.badgeList)
    }

    @Test
    fun premiumContentShowsThePaywallOverTheContentUntilTheUserMovesOn() {
        val content = activity.findViewById<FrameLayout>(R.id.main_content)!!
        activity.trackContent(ContentType.ARTICLE, "premium-1")
        // The paywall web view is expected as the second child of `main_content`, stacked over the
        // content at index 0.
        val paywall = LoginTestSupport.waitFor { content.getChildAt(1) as WebView? }
        // Bottom gravity keeps the paywall anchored to the bottom edge of the content frame.
        assertEquals(Gravity.BOTTOM, (paywall.layoutParams as FrameLayout.LayoutParams).gravity)
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.weather_section_screen)
        // Moving to another destination removes the paywall view, leaving only the content child,
        // and clears `temptationView` in the state.
        LoginTestSupport.waitFor { (content.childCount == 1).takeIf { it } }
        assertNull(viewModel.getState().value.temptationView)
    }

    @Test
    fun aFailedWeatherLoadKeepsTheLastWeather() {
        viewModel.loadWeather(activity)
        LoginTestSupport.waitFor { viewModel.getState().value.weatherData }
        // The config base URL is switched to port 1 on the local machine after one good load, so
        // the second load fails against it.
        activity.getSharedPreferences("app_settings", 0).edit().putString("config_base_url", "http://127.0.0.1:1/").commit()
        viewModel.loadWeather(activity)
        // The wait ends when `weatherLoading` turns false, so the failed load has finished before
        // the old data is checked.
        LoginTestSupport.waitFor { (!viewModel.getState().value.weatherLoading).takeIf { it } }
        assertEquals("Brussel", viewModel.getState().value.weatherData!!.location.name)
    }
}
