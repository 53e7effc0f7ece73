package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaInteractionTrackingEventBuilder(
    private val origin: AmaliaTrackingEventOrigin,
    private val eventName: AmaliaInteractionTrackingEventName,
    screenName: String?,
) {
    private val parameters = mutableMapOf<String, String>().apply { screenName?.let { put(SCREEN_NAME, it) } }

    fun withContentId(contentId: String) = apply { parameters[CONTENT_ID] = contentId }

    fun withContentType(contentType: String) = apply { parameters[CONTENT_TYPE] = contentType }

    fun withShareParameters(contentId: String) = withContentId(contentId)

    fun withTeaserParameters(contentId: String, teaserIndex: Int, detailedContentTypeName: String) = apply {
        withContentId(contentId)
        parameters[TEASER_INDEX] = teaserIndex.toString()
        parameters[DETAILED_CONTENT_TYPE_NAME] = detailedContentTypeName
    }

    fun build() = AmaliaInteractionTrackingEvent(eventName, origin, parameters.toMap())

    private companion object {
        const val SCREEN_NAME = "screen_name"
        const val CONTENT_ID = "content_id"
        const val CONTENT_TYPE = "content_type"
        const val TEASER_INDEX = "teaser_index"
        const val DETAILED_CONTENT_TYPE_NAME = "detailed_content_type_name"
    }
}
