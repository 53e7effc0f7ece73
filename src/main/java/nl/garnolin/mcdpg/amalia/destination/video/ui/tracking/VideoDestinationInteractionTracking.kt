/*
 * Turns video destination interactions into tracking events. Each public method picks an event
 * name and, where it has them, a content id, a content type and extra parameters. The private
 * dispatch builds the event with the VideoDestination origin and the "video_destination" label,
 * merges in the parameters and hands the event to the dispatcher in MCDPG form. No state is kept
 * between calls.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationTrackingEventNames
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Each public method builds one event of the video destination, fills it and dispatches it at once.
 */
public class VideoDestinationInteractionTracking internal constructor(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {

    /**
     * Screen info sends only parameters, with no content id or type, and empty strings are passed
     * on as they are.
     */
    public fun onScreenInfo(pageType: String, pageNavpath: String, pageCategory: String, pageScreenName: String, pageWorldIdentifier: String) =
        dispatch(
            VideoDestinationTrackingEventNames.ScreenInfo,
            parameters = mapOf(
                "page_type" to pageType,
                "page_navpath" to pageNavpath,
                "page_category" to pageCategory,
                "page_screen_name" to pageScreenName,
                "page_world_identifier" to pageWorldIdentifier,
            ),
        )

    public fun onShare(contentId: String, contentType: String) =
        dispatch(VideoDestinationTrackingEventNames.Share, contentId, contentType)

    /** Positions arrive zero-based and are reported one-based. */
    public fun onTeaserClicked(contentId: String, contentPosition: Int, type: String, list: String) =
        dispatch(
            VideoDestinationTrackingEventNames.TeaserClicked,
            contentId,
            type,
            mapOf("content_position" to (contentPosition + 1).toString(), "section_name" to list),
        )

    /**
     * The flag picks the event name: true sends add_to_favourites, false sends
     * remove_from_favourites, and the content id is the only field set.
     */
    public fun onFavouritesChanged(contentId: String, added: Boolean) =
        dispatch(AmaliaInteractionTrackingEventName(if (added) "add_to_favourites" else "remove_from_favourites"), contentId)

    /**
     * The urn is sent as the content id, and subscribed picks push_subscribe or push_unsubscribe.
     */
    public fun onPushSubscriptionChanged(urn: String, subscribed: Boolean) =
        dispatch(AmaliaInteractionTrackingEventName(if (subscribed) "push_subscribe" else "push_unsubscribe"), urn)

    /**
     * A null content id or content type leaves that builder field unset rather than setting it to
     * an empty value.
     */
    private fun dispatch(
        name: AmaliaInteractionTrackingEventName,
        contentId: String? = null,
        contentType: String? = null,
        parameters: Map<String, String> = emptyMap(),
    ) {
        // The extra parameters are added after build with map plus, so a caller's key replaces any
        // parameter the builder already set under the same name.
        val event = trackingEventBuilderFactory.create(AmaliaTrackingEventOrigin.VideoDestination, name, "video_destination")
            .apply { contentId?.let { withContentId(it) } }
            .apply { contentType?.let { withContentType(it) } }
            .build()
        // The dispatcher only accepts the MCDPG event form.
        dispatcher.dispatch(event.copy(parameters = event.parameters + parameters).toMCDPGTrackingEvent())
    }
}
