package com.pritefen.video

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The video tab's show, all-shows and playlist pages, on the video destination's stand-in back end (a fresh app: see VideoTabTest). */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class VideoTabPagesTest {
    @Test
    fun theSeriesLinkOpensAllShowsAPlaylistLinkItsPlaylistAndAShowTileItsShow() {
        // the foundation's stand-in hands the /widgets pages on to VideoDestServer
        useTheAudioStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        val page = { shown(activity, R.id.nav_host_fragment_activity_main) }
        fun openTab(vararg args: Pair<String, String>) {
            navController.navigate(R.id.video_tab, bundleOf(*args))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // the series section's link opens all shows
        openTab()
        click(page, "Alle series")
        find(page, "Clip 103")
        // a playlist link opens the playlist page
        openTab("deeplink_videos" to "https://video.example/video/playlist/playlist-201")
        find(page, "Playlist 201")
        // a show's tile opens its page (last: the show page keeps frames coming, so the looper idles no more after it)
        openTab()
        click(page, "Clip 101")
        find(page, "Clip 501")
    }
}
