/*
 * Holds the app-wide audio queue as a StateFlow, so collectors see each new list as it is set.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

/**
 * The app-wide audio queue: the items queued to play, in order.
 */
class AmaliaAudioQueueHolder {
    private val mutableItems = MutableStateFlow<List<AmaliaAudioQueueItem>>(emptyList())
    /**
     * Read-only view of mutableItems, so only set can change the queue; it starts empty.
     */
    val items: StateFlow<List<AmaliaAudioQueueItem>> = mutableItems.asStateFlow()

    fun set(items: List<AmaliaAudioQueueItem>) {
        // Replaces the whole list in one assignment.
        mutableItems.value = items
    }
}
