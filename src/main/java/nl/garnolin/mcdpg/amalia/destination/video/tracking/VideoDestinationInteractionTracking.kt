/*
 * Turns video destination interactions into tracking events and sends them to the dispatcher. Each
 * public method asks createDefaultEventBuilder for a builder, fills its parameters inside apply,
 * builds the event and hands it to the private dispatch extension, which converts it before
 * dispatching. The class keeps only its two injected collaborators, so the methods need no
 * particular call order.
 */
package nl.garnolin.mcdpg.amalia.destination.video.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

public class VideoDestinationInteractionTracking internal constructor(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    /**
     * Every event from this class shares the VideoDestination origin and the "video_destination"
     * string, so changing either one here alters all three events.
     */
    private fun createDefaultEventBuilder(name: AmaliaInteractionTrackingEventName): AmaliaInteractionTrackingEventBuilder =
        trackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.VideoDestination,
            name,
            "video_destination"
        )

    public fun onScreenInfo(
        pageType: String,
        pageNavpath: String,
        pageCategory: String,
        pageScreenName: String,
        pageWorldIdentifier: String
    ) {
        createDefaultEventBuilder(VideoDestinationTrackingEventNames.ScreenInfo)
            .apply {
                withPageParameters(
                    pageType = pageType,
                    pageNavpath = pageNavpath,
                    pageCategory = pageCategory,
                    pageScreenName = pageScreenName,
                    pageWorldIdentifier = pageWorldIdentifier
                )
            }
            .build()
            .dispatch()
    }

    /**
     * contentType is set separately from the share parameters; the reducer supplies
     * ShareContentType's typeName here.
     */
    public fun onShare(
        contentId: String,
        contentType: String
    ) {
        createDefaultEventBuilder(VideoDestinationTrackingEventNames.Share)
            .apply {
                withShareParameters(
                    contentId = contentId
                )
                withContentType(contentType)
            }
            .build()
            .dispatch()
    }

    /**
     * contentPosition is expected to be zero-based: an item at index 0 is reported as position 1.
     * list goes out as the section name.
     */
    public fun onTeaserClicked(
        contentId: String,
        contentPosition: Int,
        type: String,
        list: String
    ) {
        createDefaultEventBuilder(VideoDestinationTrackingEventNames.TeaserClicked)
            .apply {
                // Positions are reported 1-based
                withTeaserParameters(
                    contentId = contentId,
                    contentPosition = contentPosition + 1,
                    sectionName = list,
                    contentType = type
                )
            }
            .build()
            .dispatch()
    }

    /**
     * Private, so only events built in this class are converted with toMCDPGTrackingEvent and
     * sent, and each public call dispatches exactly once.
     */
    private fun AmaliaInteractionTrackingEvent.dispatch() {
        dispatcher.dispatch(toMCDPGTrackingEvent())
    }
}
