/*
 * Keeps one state machine per media id, creating it on first request through the factory and
 * attaching a history-persisting listener and a tracking listener for the same playable. Callers
 * can also look up, list or insert machines directly, and dispose calls dispose on every stored
 * machine and empties the map.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver

internal class AmaliaAudioPlayerStateMachinePool(
    private val stateMachineFactory: AmaliaAudioPlayerStateMachineFactory,
    private val persistHistoryStateObserverFactory: PersistHistoryStateObserverFactory,
    private val trackingStateObserverFactory: AmaliaAudioPlayerModernTrackingStateObserver.Factory
) {

    /**
     * Keyed by playable.mediaId, so a second playable with the same media id reuses the existing
     * machine instead of getting a new one.
     */
    private val stateMachines = mutableMapOf<String, AmaliaAudioPlayerStateMachine>()

    private fun createStateMachine(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine {
        return stateMachineFactory.create(playable).also {
            // Listeners are attached only when a machine is created here, so machines stored
            // through putStateMachine get none from the pool.
            createUniversalStateListeners(it).forEach(it::addStateListener)
        }
    }

    private fun createUniversalStateListeners(
        stateMachine: AmaliaAudioPlayerStateMachine
    ): List<AmaliaAudioPlayerStateListener> = stateMachine.playable.let { playable ->
        listOf(
            persistHistoryStateObserverFactory.create(playable),
            trackingStateObserverFactory.create(playable)
        )
    }

    fun dispose() {
        stateMachines.values.forEach(AmaliaAudioPlayerStateMachine::dispose)
        // Clearing after disposing means later getOrCreateStateMachine calls build fresh machines.
        stateMachines.clear()
    }

    fun getAll(): List<AmaliaAudioPlayerStateMachine> = stateMachines.values.toList()

    fun getOrCreateStateMachine(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine {
        return stateMachines.getOrPut(playable.mediaId) {
            createStateMachine(playable)
        }
    }

    fun getStateMachine(mediaId: String): AmaliaAudioPlayerStateMachine? = stateMachines[mediaId]

    fun putStateMachine(mediaId: String, stateMachine: AmaliaAudioPlayerStateMachine) {
        stateMachines[mediaId] = stateMachine
    }
}
