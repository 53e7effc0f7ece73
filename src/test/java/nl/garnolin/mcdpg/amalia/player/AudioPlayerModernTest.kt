package nl.garnolin.mcdpg.amalia.player

import android.os.Looper
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioSharedPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.amaliafoundation.AmaliaFoundationServer

@RunWith(RobolectricTestRunner::class)
class AudioPlayerModernTest {

    @Test
    fun anAudioItemTakesTheSharedPlayerIsRememberedAndGivesItUpWhenStopped() = runBlocking {
        // The app's audio playback module (installed by MainApplication) brings these definitions in.
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        val playable = AmaliaAudioPlayable("episode-1", AmaliaFoundationServer.start() + "/media/clip.wav", "Episode one")

        val player = koin.get<AudioPlayerCoordinator>().getPlayer(playable)
        player.play(AmaliaAudioPlayerStartPosition.Beginning)
        // The item goes into the play history on a background thread before it takes the player.
        val provider = koin.get<AmaliaCurrentAudioPlayerProvider>()
        val deadline = System.currentTimeMillis() + 10_000
        while (provider.getCurrentPlayer() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(playable, provider.getCurrentPlayer()?.playable)
        assertTrue(koin.get<AudioSharedPlayer>().player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/clip.wav"))
        assertEquals(listOf("episode-1"), koin.get<PlayerHistoryRepository>().getHistory().map { it.mediaId })

        player.stop()
        assertTrue(player.stateFlow.value.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Stopped)
        assertNull(provider.getCurrentPlayer())
    }
}
