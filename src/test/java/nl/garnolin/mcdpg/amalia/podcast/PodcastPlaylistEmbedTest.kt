package nl.garnolin.mcdpg.amalia.podcast

import android.view.View
import android.view.ViewGroup
import be.pellatix.podcast.reactnative.MCDPGAmaliaPodcastUIPackage
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.video.await
import nl.garnolin.mcdpg.amalia.video.shownTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** React Native's podcast playlist embed, from MainActivity's podcast package, on the SDK's playlist embed. */
@RunWith(RobolectricTestRunner::class)
class PodcastPlaylistEmbedTest {

    private val koin = useTheAudioStandIn()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Shows the embed JS gets for the playlist [playlistSlug] of the program [programSlug]. */
    private fun embed(programSlug: String, playlistSlug: String) {
        val context = BridgeReactContext(activity).apply { onHostResume(activity) }
        @Suppress("UNCHECKED_CAST")
        val manager = activity.getReactInstanceHolder().reactInstanceManager.packages
            .filterIsInstance<MCDPGAmaliaPodcastUIPackage>().single().createViewManagers(context)
            .single { it.name == "RNMCDPGPodcastPlaylistEmbed" } as ViewManager<View, *>
        val view = manager.createView(1, ThemedReactContext(context, activity), null, null, null)
        manager.updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of("data", JavaOnlyMap.of("programSlug", programSlug, "playlistSlug", playlistSlug))))
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1200))
    }

    @Test
    fun thePlaylistShowsItsTitleAndEpisodeCount() {
        embed("de-ochtendpodcast", "het-beste-van-2026")
        val count = koin.get<StringProvider>().getString(StringKey.Destination.Common.EpisodesCount.Plural(2))
        await { activity.shownTexts().takeIf { "Het beste van 2026" in it && count in it } }
    }

    @Test
    fun anUnknownPlaylistShowsTheError() {
        embed("de-ochtendpodcast", "bestaat-niet")
        await { activity.shownTexts().firstOrNull { it == koin.get<StringProvider>().getString(StringKey.Media.Audio.Embed.Podcast.Error) } }
    }
}
