package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

internal class PersistHistoryStateObserver(
    private val playable: AmaliaAudioPlayable,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyEntityMapper: PlayableHistoryMapper
) : AmaliaAudioPlayerStateListener {

    private var lastJob: Job? = null

    override fun onStateChange(state: AmaliaAudioPlayerState) {
        // Only finite progress is stored. Null or any other progress kind writes nothing.
        state.getProgressOrNull().let { progress ->
            if (progress is AmaliaProgress.Finite) {
                // Each state change starts its own coroutine, which waits for the previous one
                // so writes happen in the order the state changes arrived.
                runUncancellable {
                    val historyKey = historyEntityMapper.getKey(playable)
                    playerHistoryRepository.setProgress(
                        historyKey,
                        progress.position,
                        progress.duration
                    )
                    // Completion is marked in the same coroutine, only after the progress for that
                    // state has been written.
                    if (state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed) {
                        playerHistoryRepository.markHasBeenCompleted(historyKey)
                    }
                }
            }
        }
    }

    // Launched in GlobalScope so the work is not tied to any caller's scope.
    @OptIn(DelicateCoroutinesApi::class)
    private fun runUncancellable(block: suspend () -> Unit) {
        // The returned job is kept only to order the next write; it is never cancelled from the observer.
        val previous = lastJob
        lastJob = GlobalScope.launch {
            previous?.join()
            block()
        }
    }
}
