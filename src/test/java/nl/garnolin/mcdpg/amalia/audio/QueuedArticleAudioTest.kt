/*
 * Builds metadata for two articles and asks the installed audio intent factory to queue them,
 * starting at index 0 in the audio-bundle playback mode. It then waits until the shared player's
 * current owner has the first article's media id. The test never waits on the second article,
 * "art-unknown".
 */
package nl.garnolin.mcdpg.amalia.audio

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.video.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The podcast destination's audio bundle hands its articles to the audio intent factory that the app installed, as its router does. */
@RunWith(RobolectricTestRunner::class)
class QueuedArticleAudioTest {
    @Test
    fun theFirstQueuedArticlePlaysWhileTheRestWait() {
        val koin = useTheAudioStandIn()
        val articles = listOf("art-1", "art-unknown").map { MCDPGArticleAudioMetadata(it, "Article $it", "", "", false) }
        koin.get<MCDPGAudioIntentFactory>().createQueuedArticleAudioIntent(articles, 0, true, MCDPGAudioPlayerPlaybackMode.AudioBundle)
        // takeIf turns no owner, or an owner with any other media id, into null, so the wait keeps
        // going until "art-1" holds the shared player.
        await { koin.get<AudioSharedPlayerOwnerHolder>().currentOwner?.takeIf { it.mediaId == "art-1" } }
    }
}
