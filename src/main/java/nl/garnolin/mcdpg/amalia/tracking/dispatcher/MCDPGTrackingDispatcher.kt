/*
 * Delivers each tracking event synchronously, on the caller's thread, to every registered observer
 * in the order it was added. Observers live in a copy-on-write list, so an observer added or
 * removed during a dispatch does not change that dispatch. The companion resolves the dispatcher
 * from the Amalia Koin context on each access instead of caching it.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import java.util.concurrent.CopyOnWriteArrayList

class MCDPGTrackingDispatcher {

    private val observers: CopyOnWriteArrayList<MCDPGTrackingObserver> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * Provides the global [MCDPGTrackingDispatcher] registered in the Amalia Koin context,
     * so it can be accessed without having it injected.
     */
    companion object {
        private const val LOGGING_ENABLED = false

        @JvmName("obtainInstance")
        fun getInstance(): MCDPGTrackingDispatcher {
            return AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances")
                .get()
        }

        val instance: MCDPGTrackingDispatcher
            get() = getInstance()
    }

    fun dispatch(event: MCDPGTrackingEvent) {
        logEvent(event)

        observers.forEach { observer ->
            observer.onTrackingEvent(event)
        }
    }

    private fun logEvent(event: MCDPGTrackingEvent) {
    }

    fun addObserver(observer: MCDPGTrackingObserver) {
        observers.add(observer)
    }

    /**
     * Removes only one occurrence and returns false if the observer was never added; an observer
     * added twice still gets each event once afterwards.
     */
    fun removeObserver(observer: MCDPGTrackingObserver): Boolean {
        return observers.remove(observer)
    }
}
