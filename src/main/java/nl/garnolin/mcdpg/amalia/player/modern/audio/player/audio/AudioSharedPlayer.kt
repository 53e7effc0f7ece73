/*
 * Owns the single ExoPlayer and turns its callbacks into state actions. Every action goes to the
 * state machine of the item that the owner holder records at that moment, so once another item
 * takes the player over, the earlier item's state machine stops getting events. While the player
 * plays, a coroutine on the main dispatcher reports the position every 500 ms, and the isPlaying
 * callback starts and cancels it.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import android.content.Context
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.core.common.AmaliaLoggingMedia3PlayerListener

/**
 * The one ExoPlayer all audio items play through; what it reports goes to the state machine of the
 * item that owns it.
 */
internal class AudioSharedPlayer(
    private val context: Context,
    private val ownerHolder: AudioSharedPlayerOwnerHolder,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
    mainDispatcher: CoroutineDispatcher,
) {
    private val coroutineScope = CoroutineScope(mainDispatcher)
    private var progressJob: Job? = null

    /**
     * The player is built on first access, and its listener is attached before the instance is
     * handed to anyone.
     */
    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().also { it.addListener(Listener(it)) }
    }

    private fun onAction(action: AmaliaAudioPlayerStateAction) {
        // With no owner, or no state machine in the pool for the owner's id, the action is
        // dropped.
        ownerHolder.currentOwner?.let { stateMachinePool.getStateMachine(it.mediaId) }?.onAction(action)
    }

    private fun reportProgress(player: Player) {
        // In idle and ended states no progress is sent.
        if (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_BUFFERING) {
            onAction(AmaliaAudioPlayerStateAction.Progress(player.currentPosition, player.duration, player.isCurrentMediaItemLive))
        }
    }

    private inner class Listener(private val player: Player) : AmaliaLoggingMedia3PlayerListener() {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // Progress goes first, so the state machine already holds the position when the new
            // playback state reaches its listeners.
            reportProgress(player)
            onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(playbackState, player.isPlaying))
        }

        // While playing, the progress is reported twice a second.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(player.playbackState, isPlaying))
            // Cancelling first keeps at most one polling loop, and when playing stops the job is
            // cleared, so progress updates stop until play resumes.
            progressJob?.cancel()
            progressJob = if (!isPlaying) null else coroutineScope.launch {
                while (true) {
                    reportProgress(player)
                    delay(PROGRESS_INTERVAL_MS)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            onAction(AmaliaAudioPlayerStateAction.PlayerError(error))
        }

        override fun shouldLog(): Boolean = false
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
