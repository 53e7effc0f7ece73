/*
 * Turns audio player UI clicks into interaction tracking events. Each public method gets a builder
 * from the factory with the AudioPlayer origin and its own event name, and may set a content type
 * or extra parameters. It then builds the event and sends it through the private dispatch
 * extension. That extension converts the event and passes it to the dispatcher.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

internal class AudioUiInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
    fun onPodcastOverlayShareClicked(contentId: String) {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.AudioPlayer,
            eventName = AmaliaAudioUiTrackingNames.shareClicked,
            contentType = "podcast_player",
        ).apply {
            // Only the share event adds share parameters; the two click-to events add just the
            // content id.
            withShareParameters(contentId)
        }.build().dispatch()
    }

    /**
     * This event takes no content id and no content type, so only the origin and name describe it.
     */
    fun onPodcastPlaylistDescriptionClicked() {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.AudioPlayer,
            eventName = AmaliaAudioUiTrackingNames.showDescription,
        ).build().dispatch()
    }

    fun onPodcastPlaylistItemClicked(contentId: String, index: Int) {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.AudioPlayer,
            eventName = AmaliaAudioUiTrackingNames.teaserClicked,
        ).apply {
            // The index is passed unchanged as the teaser position, together with a fixed content
            // type name for the embedded playlist.
            withTeaserParameters(
                contentId = contentId,
                teaserIndex = index,
                detailedContentTypeName = "embedded podcast playlist",
            )
        }.build().dispatch()
    }

    fun onToDescriptionClicked(contentId: String) {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.AudioPlayer,
            eventName = AmaliaAudioUiTrackingNames.clickToDescription,
            contentType = "podcast_player",
        ).apply {
            withContentId(contentId)
        }.build().dispatch()
    }

    fun onToPlayerClicked(contentId: String) {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.AudioPlayer,
            eventName = AmaliaAudioUiTrackingNames.clickToPlayer,
            contentType = "podcast_player",
        ).apply {
            withContentId(contentId)
        }.build().dispatch()
    }

    /**
     * Every public method sends its event through this step, which converts it before it reaches
     * the dispatcher.
     */
    private fun AmaliaInteractionTrackingEvent.dispatch() {
        dispatcher.dispatch(toMCDPGTrackingEvent())
    }
}
