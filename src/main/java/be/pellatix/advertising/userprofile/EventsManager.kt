package be.pellatix.advertising.userprofile

/**
 * Hands each event to every back end's events manager.
 */
internal class EventsManager(
    private val eventsManagers: List<be.pellatix.advertising.userprofile.base.EventsManager>,
) : be.pellatix.advertising.userprofile.base.EventsManager {
    override fun sendEvent(name: String, properties: Map<String, String>) =
        eventsManagers.forEach { it.sendEvent(name, properties) }
}
