package com.pritefen.video

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainActivity
import com.pritefen.ComposeTestSupport.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.videodest.VideoDestServer

/** A live production's overlay, opened from the video tab, reloads its page when its live event starts, and not once it has started. */
@RunWith(RobolectricTestRunner::class)
class VideoLiveRefreshTest {

    @Test
    fun aLiveProductionsOverlayRefreshes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        fun loads(id: String) = VideoDestServer.PATHS.count { it.endsWith("/productions/$id") }
        // the stand-in's live event of 503 starts as its page is served: started when the page comes, so no reload follows
        navController.navigate(R.id.video_tab, bundleOf("deeplink_videos" to "https://video.example/video/productie/clip-503"))
        runUntil { loads("503").takeIf { it >= 1 } }
        val end = System.nanoTime() + 5_000_000_000
        runUntil { Unit.takeIf { System.nanoTime() > end } }
        assertEquals(1, loads("503"))
        // 1005's starts a second after each page is served, so each load schedules the next
        navController.navigate(R.id.video_tab, bundleOf("deeplink_videos" to "https://video.example/video/productie/verkeersinfo-1005"))
        runUntil { loads("1005").takeIf { it >= 2 } }
    }
}
