/*
 * Drives the podcast playlist embed the way React Native would. The test takes the view manager
 * named RNMCDPGPodcastPlaylistEmbed from the podcast UI package registered on MainActivity's React
 * instance, creates its view, sets the data prop and attaches the view to the activity. Each test
 * then polls the shown texts or the Compose semantics until the embed has loaded. Expected texts
 * come from the StringProvider in the koin returned by useTheAudioStandIn, and the shared audio
 * player is read from that same koin.
 */
package nl.garnolin.mcdpg.amalia.podcast

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import be.pellatix.podcast.reactnative.MCDPGAmaliaPodcastUIPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.pritefen.ComposeTestSupport
import com.pritefen.MainActivity
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioSharedPlayer
import nl.garnolin.mcdpg.amalia.video.await
import nl.garnolin.mcdpg.amalia.video.shownTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** React Native's podcast playlist embed, from MainActivity's podcast package, on the SDK's playlist embed. */
@RunWith(RobolectricTestRunner::class)
class PodcastPlaylistEmbedTest {

    /**
     * Declared before activity on purpose: Kotlin runs property initializers in declaration order,
     * so this koin is set up before MainActivity is built.
     */
    private val koin = useTheAudioStandIn()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Shows the embed JS gets for the playlist [playlistSlug] of the program [programSlug]. */
    private fun embed(programSlug: String, playlistSlug: String): View {
        // The cast throws if setup() left no current React context, so the test fails here rather
        // than later.
        val context = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
        // single() requires exactly one podcast UI package and exactly one manager with this name.
        // The cast to ViewManager<View, *> lets createView and updateProperties take a plain View.
        @Suppress("UNCHECKED_CAST")
        val manager = activity.getReactInstanceHolder().reactInstanceManager.packages
            .filterIsInstance<MCDPGAmaliaPodcastUIPackage>().single().createViewManagers(context)
            .single { it.name == "RNMCDPGPodcastPlaylistEmbed" } as ViewManager<View, *>
        // 1 is passed as the view's tag. No initial props are given here, so the playlist is
        // chosen only by updateProperties on the next line.
        val view = manager.createView(1, ThemedReactContext(context, activity), null, null, null)
        // The data prop is a map holding programSlug and playlistSlug, wrapped as a props diff the
        // same way the bridge would deliver it.
        manager.updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of("data", JavaOnlyMap.of("programSlug", programSlug, "playlistSlug", playlistSlug))))
        // Adding the view to the activity's content makes it part of what shownTexts and allViews
        // walk. The height is fixed at 1200 px while the width follows the parent.
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1200))
        return view
    }

    @Test
    fun thePlaylistShowsItsTitleAndEpisodeCount() {
        embed("de-ochtendpodcast", "het-beste-van-2026")
        // Plural(2) means the playlist is expected to report two episodes. Resolving the text
        // through the provider keeps the check on the same wording and locale the embed uses.
        val count = koin.get<StringProvider>().getString(StringKey.Destination.Common.EpisodesCount.Plural(2))
        // takeIf yields null until both the title and the count are shown, and await keeps polling
        // on that null.
        await { activity.shownTexts().takeIf { "Het beste van 2026" in it && count in it } }
    }

    @Test
    fun aTappedEpisodePlaysOnTheSharedPlayer() {
        // The service binding is set up before the embed exists, because the tap further down must
        // end in playback on AudioSharedPlayer.
        bindMediaLibraryServiceAsOnDevice()
        // single() expects the embed to contain exactly one ComposeView.
        val compose = embed("de-ochtendpodcast", "het-beste-van-2026").allViews.filterIsInstance<ComposeView>().single()
        // An episode's row is one node, described by its title and date.
        val episode = waitFor(60) {
            // Polling is skipped until Compose has added children. The node must have a click
            // action and a content description starting with the episode title.
            compose.takeIf { it.childCount > 0 }?.let(ComposeTestSupport::nodes)?.firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("Het weekoverzicht") }
            }
        }
        // Runs the node's click lambda directly instead of sending a touch. The !! fails if the
        // action carries no lambda.
        episode.config[SemanticsActions.OnClick].action!!.invoke()

        // The episode must load into this shared player rather than into a player of its own.
        val shared = koin.get<AudioSharedPlayer>().player
        // Asked to play; under Robolectric the stream may stay buffering.
        val item = waitFor(60) { shared.currentMediaItem?.takeIf { it.mediaId == "pl-2" && shared.playWhenReady } }
        // The item's URI is taken from localConfiguration, and only its path ending is compared.
        assertTrue(item.localConfiguration!!.uri.toString().endsWith("/media/clip.wav"))
    }

    @Test
    fun anUnknownPlaylistShowsTheError() {
        embed("de-ochtendpodcast", "bestaat-niet")
        // The shown text must equal the whole error string exactly; it is not a prefix match.
        await { activity.shownTexts().firstOrNull { it == koin.get<StringProvider>().getString(StringKey.Media.Audio.Embed.Podcast.Error) } }
    }
}
