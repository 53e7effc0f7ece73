package nl.garnolin.mcdpg.amalia.audio.queue.autoplay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

internal class AutoPlayTriggerObserver (
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Every collector and the per-player state job are launched in this scope on mainDispatcher.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(context = mainDispatcher)

    private var activePlayer: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null

    fun start() {
        coroutineScope.launch {
            // Start observing the current player via the current audio player provider
            currentAudioPlayerProvider.createCurrentPlayerFlow(
                coroutineScope = coroutineScope
            ).collect { player: AmaliaAudioPlayer? ->
                // Dispose of the active (previous) player
                disposeActivePlayer()

                // Set player to observe to current one
                activePlayer = player

                // Observe the new state of the current player
                observePlayerStateJob = launch {
                    // A null player leaves this job finishing at once, so no state is observed
                    // until the provider emits a player.
                    player?.stateFlow?.collect { state ->
                        onNewPlayerState(playerState = state)
                    }
                }
            }
        }
    }

    private fun onNewPlayerState(playerState: AmaliaAudioPlayerState) {
        when(playerState.playbackState) {
            // If the current playback state is Inactive, Buffering, Playing, Paused, Error or Seeking => do nothing
            is AmaliaAudioPlayerPlaybackState.Inactive,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Error -> Unit
            // When the playback state is at Completed => play the next item in the queue
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> autoPlayNext()
        }
    }

    /**
     * This runs inside observePlayerStateJob, so the dispose below cancels the running job.
     * Cancellation only takes effect at a suspension point, so playNextItem still runs, and it
     * launches in the queue player's own scope.
     */
    private fun autoPlayNext() {
        disposeActivePlayer()
        queuePlayer.playNextItem(
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext
        )
    }

    private fun disposeActivePlayer() {
        // Cancel before disposing so no state from the disposed player is handled. Calling this
        // with nothing active does nothing.
        observePlayerStateJob?.cancel(message = "Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }
}
