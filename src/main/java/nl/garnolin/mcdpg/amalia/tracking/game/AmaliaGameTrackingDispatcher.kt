/*
 * Converts game events to the general tracking event type and hands them to the shared dispatcher,
 * which passes them to its observers.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

internal class AmaliaGameTrackingDispatcher(private val dispatcher: MCDPGTrackingDispatcher) {

    fun dispatch(event: AmaliaGameTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
