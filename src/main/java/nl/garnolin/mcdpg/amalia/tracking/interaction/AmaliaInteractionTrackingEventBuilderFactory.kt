package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaInteractionTrackingEventBuilderFactory {
    fun create(
        origin: AmaliaTrackingEventOrigin,
        eventName: AmaliaInteractionTrackingEventName,
        screenName: String?,
    ) = AmaliaInteractionTrackingEventBuilder(origin, eventName, screenName)
}
