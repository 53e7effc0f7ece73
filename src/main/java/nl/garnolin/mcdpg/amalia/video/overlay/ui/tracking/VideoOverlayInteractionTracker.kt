/*
 * Sends the user's overlay interactions as tracking events. Each public call passes an event name
 * and a recommendation to send. send builds one event with the VideoOverlay origin, that name, the
 * overlay screen name, the recommendation's production id as content id and the content type. It
 * then converts the event and hands it to the dispatcher.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName
import nl.garnolin.mcdpg.amalia.video.overlay.data.model.AmaliaRecommendation

/** Sends what the user does in the video overlay. */
class VideoOverlayInteractionTracker(
    private val trackingDispatcher: AmaliaTrackingDispatcher,
    private val eventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
    /**
     * Only the production id is taken from the recommendation; its title, image and share info are
     * not tracked.
     */
    private fun send(name: String, recommendation: AmaliaRecommendation) {
        val event = eventBuilderFactory.create(AmaliaTrackingEventOrigin.VideoOverlay, AmaliaInteractionTrackingEventName(name), SCREEN_NAME)
            .withContentId(recommendation.productionId)
            .withContentType(CONTENT_TYPE)
            .build()
        // The built event is converted to the form the dispatcher takes before it is sent.
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * Fired for a click on any listed video, including the one already playing.
     */
    fun onRecommendationClick(recommendation: AmaliaRecommendation) = send("video_overlay_recommendation_click", recommendation)

    /**
     * Tracks the share click only; the share itself is started by the view model's event.
     */
    fun onShareClick(recommendation: AmaliaRecommendation) = send("video_overlay_share_click", recommendation)

    companion object {
        // Every event from this tracker carries this screen name and the content type below.
        private const val SCREEN_NAME = "video_overlay"
        private const val CONTENT_TYPE = "video"
    }
}
