/*
 * Checks that the window's status bar colour follows the current navigation destination. The test
 * reads the start destination's colour first, then navigates to the super menu and reads the
 * colour again. Each destination is expected to set the colour resource of its own world.
 */
package com.pritefen

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationBarColorTest {

    @Test
    fun theStatusBarTakesTheColourOfEachDestinationsWorld() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This points the config base URL at port 1 on the local machine, so any load the super
        // menu starts fails and cannot take part in the check.
        activity.getSharedPreferences("app_settings", 0).edit().putString("config_base_url", "http://127.0.0.1:1/").commit()
        assertEquals(activity.getColor(R.color.news_world_notification_bar_color), activity.window.statusBarColor)
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.super_menu_screen)
        // The status bar colour changes on the navigation callback, which only runs once the
        // looper is idled.
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getColor(R.color.super_menu_notification_bar_color), activity.window.statusBarColor)
    }
}
