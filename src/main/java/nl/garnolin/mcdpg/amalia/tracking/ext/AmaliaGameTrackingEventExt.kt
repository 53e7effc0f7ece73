package nl.garnolin.mcdpg.amalia.tracking.ext

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.AmaliaGameTrackingEvent

/** The game event as the host's tracking observers receive it. */
internal fun AmaliaGameTrackingEvent.toMCDPGTrackingEvent() = MCDPGTrackingEvent(
    name = name.eventName,
    type = "Game",
    origin = origin.name,
    parameters = parameters,
)
