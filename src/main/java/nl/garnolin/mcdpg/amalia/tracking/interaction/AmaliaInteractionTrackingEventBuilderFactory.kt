/*
 * Starts a new builder for each call and adds content_type only when contentType is not null,
 * leaving the caller to chain more parameters before build.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaInteractionTrackingEventBuilderFactory {
    fun create(
        origin: AmaliaTrackingEventOrigin,
        eventName: AmaliaInteractionTrackingEventName,
        screenName: String? = null,
        contentType: String? = null,
    ) = AmaliaInteractionTrackingEventBuilder(origin, eventName, screenName).apply { contentType?.let(::withContentType) }
}
