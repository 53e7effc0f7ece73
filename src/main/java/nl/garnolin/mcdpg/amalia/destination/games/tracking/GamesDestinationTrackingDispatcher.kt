/*
 * Converts games-destination analytics events into tracking events and forwards each one to the
 * shared tracking dispatcher. Every event is tagged with two fixed strings, "Interaction" and
 * "GamesDestination".
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

internal class GamesDestinationTrackingDispatcher(private val dispatcher: AmaliaTrackingDispatcher) {

    private fun GamesDestinationAnalyticsEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent {
        return MCDPGTrackingEvent(
            eventName,
            "Interaction",
            "GamesDestination",
            parameters.toMutableStringMap().toMap()
        )
    }

    fun dispatch(event: GamesDestinationAnalyticsEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
