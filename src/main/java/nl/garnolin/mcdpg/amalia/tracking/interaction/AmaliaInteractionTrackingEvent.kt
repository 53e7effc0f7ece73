package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/** A user interaction in the SDK's UI, built by [AmaliaInteractionTrackingEventBuilder]. */
data class AmaliaInteractionTrackingEvent(
    val name: AmaliaInteractionTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>,
)
