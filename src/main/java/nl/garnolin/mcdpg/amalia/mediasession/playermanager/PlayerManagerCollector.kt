package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import kotlinx.coroutines.flow.FlowCollector

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal class PlayerManagerCollector(
    private val forwarder: DefaultMediaSessionPlayerManagerForwarder,
) : FlowCollector<PlayerManager> {
    // Moves the state listener from the previous player manager to the emitted one.
    override suspend fun emit(value: PlayerManager) {
        forwarder.playerManager.removeStateListener(forwarder.stateListener)
        // Reassign only after removing: once replaced, the old manager is out of reach and would
        // keep notifying the listener.
        forwarder.playerManager = value
        forwarder.playerManager.addStateListener(forwarder.stateListener)
    }
}
