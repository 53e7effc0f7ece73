package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Sends the video destination's interaction events (screen info, teaser taps, shares, favourites
 * and push subscriptions) to the tracking dispatcher.
 */
class VideoDestinationInteractionTracking internal constructor(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
    private fun dispatch(name: String, parameters: Map<String, String?>) {
        val base = trackingEventBuilderFactory.create(AmaliaTrackingEventOrigin.VideoDestination, AmaliaInteractionTrackingEventName(name), SCREEN_NAME).build()
        val event = AmaliaInteractionTrackingEvent(base.name, base.origin, base.parameters + parameters.filterValues { it != null }.mapValues { it.value!! })
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    fun onScreenInfo(pageType: String?, pageNavpath: String?, pageCategory: String?, pageScreenName: String?, pageWorldIdentifier: String?) =
        dispatch(
            "screen_info",
            mapOf(
                "page_type" to pageType, "page_navpath" to pageNavpath, "page_category" to pageCategory,
                "page_screen_name" to pageScreenName, "page_world_identifier" to pageWorldIdentifier,
            ),
        )

    fun onShare(contentId: String, contentType: String) = dispatch("share", mapOf("content_id" to contentId, "content_type" to contentType))

    fun onTeaserClicked(contentId: String, contentPosition: Int, type: String, list: String) =
        dispatch(
            "teaser_click",
            mapOf("content_id" to contentId, "content_position" to (contentPosition + 1).toString(), "section_name" to list, "content_type" to type),
        )

    fun onFavourite(contentId: String, isFavourite: Boolean) =
        dispatch(if (isFavourite) "favourite_add" else "favourite_remove", mapOf("content_id" to contentId, "content_type" to "video-series"))

    fun onPushSubscribe(urn: String, isSubscribed: Boolean) =
        dispatch(if (isSubscribed) "push_subscribe" else "push_unsubscribe", mapOf("content_id" to urn))

    private companion object {
        const val SCREEN_NAME = "video_destination"
    }
}
