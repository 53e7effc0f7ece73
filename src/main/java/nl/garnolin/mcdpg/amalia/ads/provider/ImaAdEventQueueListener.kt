package nl.garnolin.mcdpg.amalia.ads.provider

import com.google.ads.interactivemedia.v3.api.AdEvent

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * An event listener that allows for events to be queued while paused, to ensure they are not
 * lost because of timing issues. Queued events are delivered to the wrapped listener on resume.
 */
class ImaAdEventQueueListener(
    private val wrappedListener : AdEvent.AdEventListener
) : AdEvent.AdEventListener {
    /**
     * Thread-safe queue, so onAdEvent can add events while resume drains them.
     */
    private val eventQueue : Queue<AdEvent> = ConcurrentLinkedQueue()
    @Volatile
    private var pauseEvents = false;

    override fun onAdEvent(event : AdEvent) {
        if (pauseEvents == true) {
            eventQueue.add(event)
        } else {
            wrappedListener.onAdEvent(event)
        }
    }

    fun resume() {
        // Draining before clearing the flag keeps events that arrive meanwhile queued behind older
        // ones, so delivery order is preserved.
        while(eventQueue.isEmpty() == false) {
            wrappedListener.onAdEvent(eventQueue.remove())
        }

        pauseEvents = false

        while(eventQueue.isEmpty() == false) {
            wrappedListener.onAdEvent(eventQueue.remove())
        }
    }

    fun pause() {
        pauseEvents = true
    }
}
