package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.gone
import com.pritefen.ComposeTestSupport.nodes
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.ComposeTestSupport.shows
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The series page's show info (podcast_from_video): its description opens the info sheet, which closes again. */
// a tall screen, so that the lazy lists compose the series' header and episodes
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastSeriesInfoTest {
    @Test
    fun theSeriesDescriptionOpensTheSeriesInfoWhichItsBackdropCloses() {
        // the foundation's stand-in hands the podcast pages on to PodcastDestServer
        useTheAudioStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.podcast_from_video, bundleOf("showId" to "series-sport"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val page = { shown(activity, R.id.nav_host_fragment_activity_main) }
        val close = AmaliaKoinContext.getInstance().requireKoin("test").get<StringProvider>().getString(StringKey.Common.ContentDescription.Close)

        find(page, "Sportcafé")
        assertEquals(null, nodes(page()!!).firstOrNull { it.shows(close) })
        click(page, "De sportredactie blikt elke week terug en vooruit.")
        // the info sheet: its backdrop closes it
        click(page, close)
        gone(page, close)
    }
}
