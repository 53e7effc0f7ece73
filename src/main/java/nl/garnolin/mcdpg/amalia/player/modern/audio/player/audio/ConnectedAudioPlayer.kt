/*
 * Binds one playable to its state machine from the pool and forwards playback commands to a shared
 * media controller. Pause, seek, speed, volume and stop go through runAction, which updates the
 * state machine first and only then touches the player if this instance owns it. Play skips that
 * ownership check and hands the controller the machine's full state after setting the start
 * position. Dispose ends the instance: it detaches and notifies the listeners added here, then
 * clears the state machine so every later call returns early.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ConnectedAudioPlayer(
    playable: AmaliaAudioPlayable,
    private val mediaController: PlayableMediaController,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Nullable because dispose sets it to null; each public method checks it first to tell whether
     * the instance is disposed.
     */
    private var stateMachine: AmaliaAudioPlayerStateMachine? =
        stateMachinePool.getOrCreateStateMachine(playable)
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Only listeners added through this instance are kept, so dispose can detach and notify
     * exactly these and no others.
     */
    private val addedStateListeners = mutableListOf<AmaliaAudioPlayerStateListener>()

    // The state machine always receives the action; the player itself is only updated while this instance owns it.
    private fun runAction(action: AmaliaAudioPlayerStateAction, player: PlayableMediaController.() -> Unit) {
        val stateMachine = stateMachine ?: return
        stateMachine.onAction(action)
        if (mediaController.ownsSharedPlayer()) {
            log("Owns player! Running action immediately: $action", LogLevel.INFO)
            mediaController.player()
        } else {
            log("Does not currently own player! Action has been queued: $action", LogLevel.INFO)
        }
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        val stateMachine = stateMachine ?: return
        addedStateListeners.add(listener)
        stateMachine.addStateListener(listener)
    }

    fun dispose() {
        val stateMachine = stateMachine ?: return
        coroutineScope.cancel("Player disposed")
        // The state machine itself is not told about disposal, so listeners get a copy of its last
        // state with playback set to Released.
        val disposedState =
            stateMachine.getState().copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released())
        addedStateListeners.forEach { listener ->
            this.stateMachine?.removeStateListener(listener)
            listener.onStateChange(disposedState)
        }
        addedStateListeners.clear()
        // A second dispose call, or any other call, now returns at its null check without doing
        // anything.
        this.stateMachine = null
    }

    fun pause() = runAction(AmaliaAudioPlayerStateAction.Pause) { pause() }

    public fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        val stateMachine = stateMachine ?: return
        stateMachine.setStartPosition(startPosition)
        // Unlike runAction, this reaches the controller whether or not it owns the shared player,
        // passing a state that already includes the new start position.
        mediaController.play(stateMachine.getState())
    }

    fun seek(positionMillis: Long) = runAction(AmaliaAudioPlayerStateAction.Seek(positionMillis)) {
        seekTo(positionMillis)
    }

    fun setPlaybackSpeed(speed: Float) =
        runAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(speed)) { setPlaybackSpeed(speed) }

    fun setVolume(volume: Float) =
        runAction(AmaliaAudioPlayerStateAction.SetVolume(volume)) { setVolume(volume) }

    fun stop() = runAction(AmaliaAudioPlayerStateAction.Stop) { stop() }
}
