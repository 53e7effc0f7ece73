package com.pritefen.video

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The video tab on a large screen, where the destination's grid has two columns (a fresh app: see VideoTabTest). */
@Config(qualifiers = "w800dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class VideoTabLargeScreenTest {
    @Test
    fun theFeaturedWallsLoadableListPutsTwoTilesOnARow() {
        // the foundation's stand-in hands the /widgets pages on to VideoDestServer
        useTheAudioStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.video_tab)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val page = { shown(activity, R.id.nav_host_fragment_activity_main) }
        assertEquals(find(page, "Clip 600").boundsInRoot.top, find(page, "Clip 601").boundsInRoot.top)
    }
}
