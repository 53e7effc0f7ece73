/*
 * Starts article art-1 playing through the audio module, then opens AmaliaCurrentAudioActivity
 * with the intent that SessionActivityHolder builds. It checks that the player shows the title and
 * that tapping the speed control moves playback from speed 1 to 1.2. With nothing playing, the
 * same intent opens an activity that finishes itself.
 */
package nl.garnolin.mcdpg.amalia.audio

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioSharedPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder
import nl.garnolin.mcdpg.amalia.video.await
import nl.garnolin.mcdpg.amalia.video.shownTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Compose full player, opened by the audio session's activity intent that the audio playback module sets. */
@RunWith(RobolectricTestRunner::class)
class CurrentAudioActivityTest {

    /**
     * Lazy, so the SDK's Koin is only read once a test runs.
     */
    private val koin by lazy { useTheAudioStandIn() }

    /**
     * Uses the audio session's own activity intent rather than one built by hand, so the test
     * opens the player the way the session points to it.
     */
    private fun openThePlayer() =
        Robolectric.buildActivity(AmaliaCurrentAudioActivity::class.java, koin.get<SessionActivityHolder>().createIntent()).setup().get()

    @Test
    fun theFullPlayerShowsWhatPlaysAndChangesItsSpeed() {
        // Empty image and share URLs are enough here; only the id and the title matter to this
        // test.
        val player = koin.get<MCDPGArticleAudioPlayerProvider>().get(MCDPGArticleAudioMetadata("art-1", "Article read aloud", "", "", false))
        // play is called only after Ready, as in ArticleAudioPlayerTest.
        await { player.getState().value as? MCDPGArticleAudioState.Ready }
        player.play()
        // The current owner is made art-1 before the full player opens.
        await { koin.get<AudioSharedPlayerOwnerHolder>().currentOwner?.takeIf { it.mediaId == "art-1" } }

        val activity = openThePlayer()
        await { activity.shownTexts().takeIf { "Article read aloud" in it } }
        // The speed button's description is built from the current speed, 1.
        activity.tap(koin.get<StringProvider>().getString(StringKey.Common.ContentDescription.Speed("1")))
        // After one tap, the shared player's playback speed reads 1.2.
        await { koin.get<AudioSharedPlayer>().player.playbackParameters.speed.takeIf { it == 1.2f } }
    }

    @Test
    fun withNothingPlayingThePlayerCloses() {
        val activity = openThePlayer()
        // Waits until the activity is finishing.
        await { activity.takeIf { it.isFinishing } }
    }
}
