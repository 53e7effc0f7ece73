/*
 * Queues outgoing game events in a StateFlow, so a collector can send them and then clear the
 * queue with markConsumed.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

internal class TransmittableGameEventPublisher {

    private val _events = MutableStateFlow<List<TransmittableGameEvent>>(emptyList())

    val events: StateFlow<List<TransmittableGameEvent>> = _events.asStateFlow()

    fun publish(event: TransmittableGameEvent) {
        // Builds a new, longer list, so the StateFlow always emits it; duplicate events are kept.
        _events.value += event
    }

    fun markConsumed() {
        _events.value = emptyList()
    }
}
