package nl.garnolin.mcdpg.amalia.audio

import android.os.Looper
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters.StartingMethod
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.video.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The audio queue as the installed audio playback module holds it, with its autoplay observer running. */
@RunWith(RobolectricTestRunner::class)
class AudioQueueAutoplayTest {

    @Test
    fun whenTheFirstQueuedEpisodeEndsTheSecondIsFetchedAndPlays() {
        val koin = useTheAudioStandIn()
        koin.get<AmaliaAudioQueueHolder>().set(listOf(AmaliaAudioQueueItem.Podcast("ep-1"), AmaliaAudioQueueItem.Podcast("ep-2")))
        val owner = koin.get<AudioSharedPlayerOwnerHolder>()

        koin.get<AmaliaAudioQueuePlayer>().playNextItem(StartingMethod.ClickToPlay)
        assertEquals(StartingMethod.ClickToPlay, await { owner.currentOwner?.takeIf { it.mediaId == "ep-1" } }.trackingParameters!!.startingMethod)

        // Robolectric's clock does not run the clip to its end, so the end is reported as the shared player's listener reports it;
        // the autoplay observer then plays the next queued episode.
        shadowOf(Looper.getMainLooper()).idle()
        koin.get<AmaliaAudioPlayerStateMachinePool>().getStateMachine("ep-1")!!.onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(Player.STATE_ENDED, false))
        val second = await { owner.currentOwner?.takeIf { it.mediaId == "ep-2" } }
        assertEquals("Second episode" to StartingMethod.AutoPlayNext, second.title to second.trackingParameters!!.startingMethod)
    }
}
