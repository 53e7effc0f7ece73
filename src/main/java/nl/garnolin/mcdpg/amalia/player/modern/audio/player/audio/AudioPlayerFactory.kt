/*
 * Builds the player handle of an audio item from three pieces: a new PlayableMediaController that
 * drives the shared ExoPlayer for that item, a ConnectedAudioPlayer that joins the controller to
 * the pool's state machine, and a private adapter that turns state updates into a StateFlow. Each
 * call to create makes new pieces, but the state machine comes from the pool by item, so handles
 * made for the same item read the same state.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper

/** Creates the player handles of audio items, all on the one shared audio player. */
internal class AudioPlayerFactory(
    private val sharedPlayer: AudioSharedPlayer,
    private val ownerHolder: AudioSharedPlayerOwnerHolder,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
    private val mediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyMapper: PlayableHistoryMapper,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Nothing is cached here, so two calls for one item give two handles, each with its own
     * controller.
     */
    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        val controller = PlayableMediaController(
            playable, sharedPlayer, ownerHolder, mediaItemMapper, playerHistoryRepository, historyMapper, mainDispatcher,
        )
        val connected = ConnectedAudioPlayer(playable, controller, stateMachinePool, mainDispatcher)
        // The flow is seeded with the state machine's current state, so a collector gets a value
        // at once instead of a blank state.
        return ConnectedAmaliaAudioPlayer(playable, connected, stateMachinePool.getOrCreateStateMachine(playable).getState())
    }

    private class ConnectedAmaliaAudioPlayer(
        override val playable: AmaliaAudioPlayable,
        private val connected: ConnectedAudioPlayer,
        initialState: AmaliaAudioPlayerState,
    ) : AmaliaAudioPlayer {
        private val mutableStateFlow = MutableStateFlow(initialState)

        override val stateFlow: StateFlow<AmaliaAudioPlayerState> = mutableStateFlow

        init {
            // Every state the connected player reports replaces the flow's value, and StateFlow
            // drops a value equal to the one it holds, so collectors see only changes.
            connected.addStateListener { mutableStateFlow.value = it }
        }

        override fun play(startPosition: AmaliaAudioPlayerStartPosition) = connected.play(startPosition)

        override fun pause() = connected.pause()

        override fun stop() = connected.stop()

        override fun seek(positionMillis: Long) = connected.seek(positionMillis)

        override fun setPlaybackSpeed(speed: Float) = connected.setPlaybackSpeed(speed)

        override fun setVolume(volume: Float) = connected.setVolume(volume)

        /**
         * Only the connected player is disposed, and the flow keeps its last value.
         */
        override fun dispose() = connected.dispose()
    }
}
