package com.pritefen.video

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainActivity
import com.pritefen.ComposeTestSupport.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.videodest.VideoDestServer

/** A live production's overlay, opened from the video tab, reloads its page when its live event starts. */
@RunWith(RobolectricTestRunner::class)
class VideoLiveRefreshTest {

    @Test
    fun aLiveProductionsOverlayRefreshes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
            .navigate(R.id.video_tab, bundleOf("deeplink_videos" to "https://video.example/video/productie/clip-503"))
        // the stand-in's live event starts as each page is served, so each load schedules the next
        runUntil { VideoDestServer.PATHS.count { it.endsWith("/productions/503") }.takeIf { it >= 2 } }
    }
}
