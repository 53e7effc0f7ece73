/*
 * Shows the RNMCDPGPodcastEpisodeEmbed view from MainActivity's podcast package for an episode id.
 * For a known episode it checks the title, bookmark and playback; for an unknown one it checks the
 * error state. embed() binds the session service, builds the activity, creates the view, sets its
 * id prop and attaches it. Every later check goes through this class's own await, which keeps
 * idling the main looper until the embed has loaded what is asked for.
 */
package nl.garnolin.mcdpg.amalia.podcast

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import be.pellatix.podcast.reactnative.MCDPGAmaliaPodcastUIPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.pritefen.MainActivity
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioSharedPlayer
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** React Native's podcast episode embed, from MainActivity's podcast package, on the SDK's single-episode embed. */
@RunWith(RobolectricTestRunner::class)
class PodcastEpisodeEmbedTest {

    /**
     * Idles the main looper and returns read's first non-null value; otherwise it sleeps 10 ms and
     * retries. After 10 s, check throws IllegalStateException with "timed out".
     */
    private fun <T : Any> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** The embed view JS gets for the episode with [id], shown on MainActivity. */
    private fun embed(id: String): View {
        // The session service is bound before the activity is built, so it can be reached once the
        // embed plays.
        bindMediaLibraryServiceAsOnDevice()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val context = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
        @Suppress("UNCHECKED_CAST")
        val manager = activity.getReactInstanceHolder().reactInstanceManager.packages
            .filterIsInstance<MCDPGAmaliaPodcastUIPackage>().single().createViewManagers(context)
            .single { it.name == "RNMCDPGPodcastEpisodeEmbed" } as ViewManager<View, *>
        val view = manager.createView(1, ThemedReactContext(context, activity), null, null, null)
        // Unlike the stream embed, this embed takes the episode from a top-level id prop rather
        // than a data map.
        manager.updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of("id", id)))
        // Added to the activity's content at full width and wrapped height.
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    @Test
    fun anEpisodeEmbedShowsItsEpisodeBookmarksItAndPlaysItThroughTheSharedPlayer() {
        val view = embed("ep-embed-1")
        // Loading counts as done once the title matches the stub episode's title.
        await { view.requireViewById<TextView>(R.id.podcastSingleEmbedTitle).text.takeIf { it == "Het nieuws van vandaag" } }
        // MainApplication gives the embed its bookmark feature: the episode is saved for later (the app's read-later list) from the embed.
        await { view.requireViewById<View>(R.id.podcastSingleEmbedBookmarkButton).takeIf { it.visibility == View.VISIBLE } }.performClick()
        // isSaved is a suspend call, so it runs inside runBlocking on each poll. takeIf turns
        // false into null, so await keeps waiting.
        await { runBlocking { MCDPGPodcastBookmarkProvider.instance.isSaved("ep-embed-1") }?.takeIf { it } }

        view.requireViewById<View>(R.id.podcastSingleEmbedPlayPauseButton).performClick()
        val shared = AmaliaKoinContext.instance.requireKoin("test").get<AudioSharedPlayer>().player
        // Waits until the shared player holds a media item and returns its URI as a string.
        val uri = await { shared.currentMediaItem?.localConfiguration?.uri?.toString() }
        assertTrue(uri.endsWith("/media/clip.wav"))
        // Asked to play; under Robolectric the stream may stay buffering.
        await { shared.playWhenReady.takeIf { it } }
    }

    @Test
    fun anUnknownEpisodeShowsTheErrorAndNoBookmark() {
        val view = embed("ep-missing")
        // Polls until the title is non-empty, whatever text it ends up showing.
        val title = await { view.requireViewById<TextView>(R.id.podcastSingleEmbedTitle).text.toString().takeIf { it.isNotEmpty() } }
        // The title must be the default error string from StringProvider.
        assertEquals(AmaliaKoinContext.instance.requireKoin("test").get<StringProvider>().getString(StringKey.Error.DEFAULT), title)
        // An episode that failed to load shows no bookmark button.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.podcastSingleEmbedBookmarkButton).visibility)
    }
}
