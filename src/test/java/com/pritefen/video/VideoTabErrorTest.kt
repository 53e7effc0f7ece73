/*
 * Opens MainActivity on a tall screen, navigates to the video tab with a deep link to a show id,
 * and checks that the page shows the not-found text that the app's string provider gives for that
 * error.
 */
package com.pritefen.video

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** What the video tab shows for a page that fails, on the stand-ins that the start points the app at. */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class VideoTabErrorTest {
    @Test
    fun anUnknownShowShowsTheDestinationsNotFoundMessage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        // Reads the nav host again on each call, so each lookup sees the page as it is at that
        // moment.
        val page = { shown(activity, R.id.nav_host_fragment_activity_main) }
        fun openTab(link: String) {
            navController.navigate(R.id.video_tab, bundleOf("deeplink_videos" to link))
            // Advances the main looper's clock by one second so that the navigation and its posted
            // loading work run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // a show the back end doesn't know: the destination's not-found message
        openTab("https://video.example/video/serie/show-999")
        // The expected text comes from the StringProvider in the Koin context given by
        // requireKoin("test"), so the check follows the string resource rather than a fixed
        // literal.
        find(page, AmaliaKoinContext.instance.requireKoin("test").get<StringProvider>().getString(StringKey.Error.VIDEO_SHOW_NOT_FOUND))
    }
}
