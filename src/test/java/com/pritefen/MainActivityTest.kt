package com.pritefen

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsThroughMainApplicationAndShowsTheNewsTab() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.news_tab, navController.currentDestination?.id)
        assertEquals(activity, MainApplication.getInstance().currentActivity())
    }
}
