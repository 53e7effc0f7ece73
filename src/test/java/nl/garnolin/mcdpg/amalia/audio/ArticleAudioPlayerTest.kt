/*
 * Gets article players from the audio module's provider for a given publication id and follows
 * each player's state flow. A known id reaches Ready with its length and a paused state, and play
 * then makes that article the shared player's current owner; an unknown id ends in Error.
 */
package nl.garnolin.mcdpg.amalia.audio

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.video.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player an article's audio embed gets from the installed audio playback module. */
@RunWith(RobolectricTestRunner::class)
class ArticleAudioPlayerTest {

    /**
     * Lazy, so the SDK's Koin is first read inside a test.
     */
    private val koin by lazy { useTheAudioStandIn() }

    /**
     * The other metadata fields stay fixed; only the publication id chooses which audio the
     * provider fetches.
     */
    private fun player(publicationId: String) =
        koin.get<MCDPGArticleAudioPlayerProvider>().get(MCDPGArticleAudioMetadata(publicationId, "Article read aloud", "https://img.test/a.png", "https://share.test/a", false))

    @Test
    fun theArticleAudioIsFetchedShowsItsLengthAndPlaysOnTap() {
        val player = player("art-1")
        val ready = await { player.getState().value as? MCDPGArticleAudioState.Ready }
        // Compares both values as one pair: 90,000 ms is 1:30, and Ready starts out Paused until
        // play is called.
        assertEquals(90_000L to MCDPGArticleAudioPlaybackState.Paused, ready.duration.millis to ready.playbackState)

        player.play()
        val owner = koin.get<AudioSharedPlayerOwnerHolder>()
        // await returns the matching owner, so its title is the one play handed to the shared
        // player.
        assertEquals("Article read aloud", await { owner.currentOwner?.takeIf { it.mediaId == "art-1" } }.title)
    }

    @Test
    fun anArticleWithoutAudioShowsTheError() {
        val player = player("art-unknown")
        // No further check: reaching Error is the whole assertion.
        await { player.getState().value as? MCDPGArticleAudioState.Error }
    }
}
