/*
 * Collects an interaction's string parameters in a mutable map, starting with screen_name when one
 * is given. Each with method writes its keys and returns this builder for chaining. build copies
 * the map into an event.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaInteractionTrackingEventBuilder(
    private val origin: AmaliaTrackingEventOrigin,
    private val eventName: AmaliaInteractionTrackingEventName,
    screenName: String?,
) {
    /**
     * A null screenName leaves screen_name out of the map entirely.
     */
    private val parameters = mutableMapOf<String, String>().apply { screenName?.let { put(SCREEN_NAME, it) } }

    /**
     * Writing a key again overwrites it, so the last call wins.
     */
    fun withContentId(contentId: String) = apply { parameters[CONTENT_ID] = contentId }

    fun withContentType(contentType: String) = apply { parameters[CONTENT_TYPE] = contentType }

    /**
     * A share carries only content_id.
     */
    fun withShareParameters(contentId: String) = withContentId(contentId)

    /**
     * Numbers are stored as text, so a teaserIndex of 3 becomes "3".
     */
    fun withTeaserParameters(contentId: String, teaserIndex: Int, detailedContentTypeName: String) = apply {
        withContentId(contentId)
        parameters[TEASER_INDEX] = teaserIndex.toString()
        parameters[DETAILED_CONTENT_TYPE_NAME] = detailedContentTypeName
    }

    /**
     * Unlike the other overload this also sets content_type, overwriting any value set by the
     * factory.
     */
    fun withTeaserParameters(contentId: String, contentPosition: Int, sectionName: String, contentType: String) = apply {
        withContentId(contentId)
        withContentType(contentType)
        parameters[CONTENT_POSITION] = contentPosition.toString()
        parameters[SECTION_NAME] = sectionName
    }

    /**
     * Sets all five page keys in one call.
     */
    fun withPageParameters(pageType: String, pageNavpath: String, pageCategory: String, pageScreenName: String, pageWorldIdentifier: String) = apply {
        parameters[PAGE_TYPE] = pageType
        parameters[PAGE_NAVPATH] = pageNavpath
        parameters[PAGE_CATEGORY] = pageCategory
        parameters[PAGE_SCREEN_NAME] = pageScreenName
        parameters[PAGE_WORLD_IDENTIFIER] = pageWorldIdentifier
    }

    /**
     * toMap takes a copy, so later with calls on this builder do not change an event already
     * built.
     */
    fun build() = AmaliaInteractionTrackingEvent(eventName, origin, parameters.toMap())

    private companion object {
        const val SCREEN_NAME = "screen_name"
        const val CONTENT_ID = "content_id"
        const val CONTENT_TYPE = "content_type"
        const val TEASER_INDEX = "teaser_index"
        const val DETAILED_CONTENT_TYPE_NAME = "detailed_content_type_name"
        const val CONTENT_POSITION = "content_position"
        const val SECTION_NAME = "section_name"
        const val PAGE_TYPE = "page_type"
        const val PAGE_NAVPATH = "page_navpath"
        const val PAGE_CATEGORY = "page_category"
        const val PAGE_SCREEN_NAME = "page_screen_name"
        const val PAGE_WORLD_IDENTIFIER = "page_world_identifier"
    }
}
