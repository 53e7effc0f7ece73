package nl.garnolin.mcdpg.amalia.destination.podcast

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The app's podcast screens (podcast_screen, podcast_from_video) on the podcast back end's stand-in. */
// a tall screen, so that the lazy lists compose their sections and episodes
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastDestinationTest {
    @Test
    fun theVideoDestinationOpensTheSeriesPageWithItsEpisodes() {
        PodcastScreen(R.id.podcast_from_video, "showId" to "series-ochtend").find("Stikstof uitgelegd")
    }
}

/**
 * A podcast screen of the app, opened from MainActivity's nav graph. One app a test class: the media SDK installs once a
 * process, and a later Robolectric app in the same JVM keeps the first one's destination objects, whose pages then don't load.
 */
internal class PodcastScreen(destination: Int, vararg args: Pair<String, String>) {
    val activity: MainActivity
    private val view: () -> View?

    init {
        // the foundation's stand-in hands the podcast pages on to PodcastDestServer
        useTheAudioStandIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(destination, bundleOf(*args))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view = { ComposeTestSupport.shown(activity, R.id.nav_host_fragment_activity_main) }
    }

    fun find(text: String): SemanticsNode = ComposeTestSupport.find(view, text)

    fun click(text: String) = ComposeTestSupport.click(view, text)

    fun text(key: StringKey) = AmaliaKoinContext.getInstance().requireKoin("test").get<StringProvider>().getString(key)

    /** Runs the accessibility action [label] of the tile that shows [title]. */
    fun act(title: String, label: StringKey) {
        var tile: SemanticsNode? = find(title)
        while (tile != null && SemanticsActions.CustomActions !in tile.config) tile = tile.parent
        tile!!.config[SemanticsActions.CustomActions].single { it.label == text(label) }.action()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity
}
