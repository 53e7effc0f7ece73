package com.pritefen.video

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.runUntil
import com.pritefen.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** A production opened from the video tab plays in the overlay, and autoplay moves on to the next one. */
@RunWith(RobolectricTestRunner::class)
class VideoOverlayPlayTest {

    @Test
    fun aProductionPlaysInTheOverlayAndThenTheNext() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
            .navigate(R.id.video_tab, bundleOf("deeplink_videos" to "https://video.example/video/productie/clip-501"))
        // while the overlay plays, its frames never let the main looper idle: run its tasks one by one, a bounded number a look
        val measured = runUntil { ShadowLog.getLogsForTag("CIM").map { it.msg }.takeIf { log -> log.any { " start 502 " in it } } }
        val order = listOf(" start 501 ", " end 501 ", " start 502 ").map { event -> measured.indexOfFirst { event in it } }
        assertTrue(order.toString(), order.none { it < 0 } && order == order.sorted())
    }
}
