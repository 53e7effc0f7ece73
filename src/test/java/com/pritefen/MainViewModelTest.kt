package com.pritefen

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.facebook.react.bridge.BridgeReactContext
import com.pellatix.temptationsdk.data.model.ContentType
import com.pritefen.navigation.NavigationModule
import com.pritefen.section.WeatherSectionFragment
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport
import notifications.NotificationBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val viewModel = activity.mainViewModel()

    @Test
    fun javascriptOpensTheWeatherSectionWhichLoadsTheWeather() {
        NavigationModule(BridgeReactContext(activity).apply { onHostResume(activity) }).navigateToWeather()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val section = host.childFragmentManager.primaryNavigationFragment as WeatherSectionFragment
        assertEquals("Weather", section.requireView().findViewById<TextView>(R.id.section_title)!!.text)
        val weather = LoginTestSupport.waitFor { viewModel.getState().value.weatherData }
        assertEquals("Brussel", weather.location.name)
        assertEquals("Brussel", activity.getSharedPreferences("weather_widget", 0).getString("location", null))
    }

    @Test
    fun badgesAndThemingComeFromTheBackEndAndAClickedBadgeGoes() {
        val badges = LoginTestSupport.waitFor { viewModel.getState().value.badgeList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("video_tab"), badges.map { it.id })
        LoginTestSupport.waitFor { viewModel.getState().value.theming.takeIf { it.isNotEmpty() } }
        assertEquals("#E3F2FD", viewModel.getState().value.getBackgroundColor("weather"))
        viewModel.bumpLastClickedNotificationVersion(NotificationBundle("video_tab", 2))
        LoginTestSupport.waitFor { viewModel.getState().value.badgeList.takeIf { it.isEmpty() } }
    }

    @Test
    fun premiumContentGetsThePaywall() {
        activity.trackContent(ContentType.ARTICLE, "premium-1")
        assertEquals("BOTTOM", LoginTestSupport.waitFor { viewModel.getState().value.temptationView }.position)
    }

    @Test
    fun aFailedWeatherLoadKeepsTheLastWeather() {
        viewModel.loadWeather(activity)
        LoginTestSupport.waitFor { viewModel.getState().value.weatherData }
        activity.getSharedPreferences("app_settings", 0).edit().putString("config_base_url", "http://127.0.0.1:1/").commit()
        viewModel.loadWeather(activity)
        LoginTestSupport.waitFor { (!viewModel.getState().value.weatherLoading).takeIf { it } }
        assertEquals("Brussel", viewModel.getState().value.weatherData!!.location.name)
    }
}
