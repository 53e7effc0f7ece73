package nl.garnolin.mcdpg.amalia.tracking.ext

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent

/** The interaction as the host's tracking observers receive it. */
fun AmaliaInteractionTrackingEvent.toMCDPGTrackingEvent() = MCDPGTrackingEvent(
    name = name.value,
    type = "Interaction",
    origin = origin.name,
    parameters = parameters,
)
