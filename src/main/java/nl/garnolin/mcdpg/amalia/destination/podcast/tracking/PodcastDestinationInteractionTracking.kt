/*
 * Turns podcast destination interactions into tracking events and hands them to the dispatcher.
 * Each public method starts from a builder made by the factory with the podcast destination
 * origin, an event name and a fixed screen label. It then adds any parameters the event needs,
 * builds the event and dispatches it after converting it with toMCDPGTrackingEvent. Neither field
 * changes after construction, so the methods need no call order.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

class PodcastDestinationInteractionTracking(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {

    /**
     * All events from this class share the same origin and the fixed "podcast_destination"
     * argument; only the event name varies.
     */
    private fun createDefaultEventBuilder(name: AmaliaInteractionTrackingEventName): AmaliaInteractionTrackingEventBuilder {
        return trackingEventBuilderFactory.create(AmaliaTrackingEventOrigin.PodcastDestination, name, "podcast_destination")
    }

    fun onContinueListeningRemove() {
        createDefaultEventBuilder(PodcastDestinationTrackingEventNames.ContinueListeningRemove)
            .build()
            .dispatch()
    }

    /**
     * Reports which page is shown: the path and title reach the event through
     * withPodcastDestinationParameters below.
     */
    fun onScreenInfo(path: String, title: String) {
        createDefaultEventBuilder(PodcastDestinationTrackingEventNames.ScreenInfo)
            .apply {
                withPodcastDestinationParameters(
                    currentPath = path,
                    currentPathTitle = title
                )
            }
            .build()
            .dispatch()
    }

    fun onTeaserClicked(
        contentId: String,
        teaserPosition: Int,
        type: String,
        list: String,
    ) {
        createDefaultEventBuilder(PodcastDestinationTrackingEventNames.TeaserClicked)
            .apply {
                // Positions arrive zero-based and are reported one-based, so the first teaser is
                // sent as 1. The teaser's type and list go in its detailed content type.
                withTeaserParameters(
                    contentId = contentId,
                    teaserIndex = teaserPosition + 1,
                    detailedContentTypeName = "$type|$list",
                )
            }
            .build()
            .dispatch()
    }

    /**
     * The built event is converted to the dispatcher's own event type before it is handed on.
     */
    private fun AmaliaInteractionTrackingEvent.dispatch() {
        dispatcher.dispatch(toMCDPGTrackingEvent())
    }

    /** The page the listener is on: its path as the content id, its title as the content type. */
    private fun AmaliaInteractionTrackingEventBuilder.withPodcastDestinationParameters(currentPath: String, currentPathTitle: String) =
        withContentId(currentPath).withContentType(currentPathTitle)
}
