package nl.garnolin.mcdpg.amalia.audio

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters.StartingMethod
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.video.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

        // The short clip plays to its end; the autoplay observer then plays the next queued episode.
        val second = await { owner.currentOwner?.takeIf { it.mediaId == "ep-2" } }
        assertEquals("Second episode" to StartingMethod.AutoPlayNext, second.title to second.trackingParameters!!.startingMethod)
    }
}
