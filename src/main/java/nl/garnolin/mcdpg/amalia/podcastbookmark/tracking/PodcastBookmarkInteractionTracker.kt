/*
 * Reports podcast bookmark adds and removes as interaction tracking events. Each public method
 * builds an event through the injected builder factory and tags it with the content id and a fixed
 * audio content type. It then converts the event and hands it to the dispatcher. The bookmark
 * action origin is mapped twice, once to a tracking origin and once to a screen name. The two
 * public methods differ only in the event name they pass.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.tracking

import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

class PodcastBookmarkInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    fun onPodcastBookmarkAdded(contentId: String, origin: MCDPGPodcastBookmarkActionOrigin) {
        // Origin and screen name both come from the same origin value; for example, Embed gives
        // AudioPlayer and podcast_player.
        trackingEventBuilderFactory.create(
            origin = origin.toAmaliaTrackingEventOrigin(),
            eventName = EVENT_ADD_TO_LIST,
            screenName = origin.toScreenName()
        ).apply {
            // The calls inside apply configure the builder, and apply returns that same builder so
            // build() can follow.
            withContentId(contentId)
            withContentType(CONTENT_TYPE_AUDIO)
        }.build().dispatch()
    }

    fun onPodcastBookmarkRemoved(contentId: String, origin: MCDPGPodcastBookmarkActionOrigin) {
        trackingEventBuilderFactory.create(
            origin = origin.toAmaliaTrackingEventOrigin(),
            eventName = EVENT_REMOVE_FROM_LIST,
            screenName = origin.toScreenName()
        ).apply {
            withContentId(contentId)
            withContentType(CONTENT_TYPE_AUDIO)
        }.build().dispatch()
    }

    /**
     * Converts the Amalia event into the dispatcher's event type before sending; every event from
     * this class goes out through here.
     */
    private fun AmaliaInteractionTrackingEvent.dispatch() {
        dispatcher.dispatch(toMCDPGTrackingEvent())
    }

    /**
     * The when is used as an expression without an else branch, so it must cover every origin
     * value; adding a value breaks compilation until it is mapped here and in toScreenName.
     */
    private fun MCDPGPodcastBookmarkActionOrigin.toAmaliaTrackingEventOrigin(): AmaliaTrackingEventOrigin {
        return when (this) {
            MCDPGPodcastBookmarkActionOrigin.Embed -> AmaliaTrackingEventOrigin.AudioPlayer
            MCDPGPodcastBookmarkActionOrigin.PodcastDestination -> AmaliaTrackingEventOrigin.PodcastDestination
            MCDPGPodcastBookmarkActionOrigin.Undefined -> AmaliaTrackingEventOrigin.Undefined
        }
    }

    /**
     * Undefined yields null, so events from an undefined origin carry no screen name.
     */
    private fun MCDPGPodcastBookmarkActionOrigin.toScreenName(): String? {
        return when (this) {
            MCDPGPodcastBookmarkActionOrigin.Embed -> SCREEN_NAME_PODCAST_PLAYER
            MCDPGPodcastBookmarkActionOrigin.PodcastDestination -> SCREEN_NAME_PODCAST_DESTINATION
            MCDPGPodcastBookmarkActionOrigin.Undefined -> null
        }
    }

    /**
     * Being a private companion keeps these constants visible only to this class.
     */
    private companion object {

        @Deprecated("This will be removed")
        const val CONTENT_TYPE_AUDIO = "audio"

        @Deprecated("This will be removed")
        val EVENT_ADD_TO_LIST = AmaliaInteractionTrackingEventName("add_to_list")

        @Deprecated("This will be removed")
        val EVENT_REMOVE_FROM_LIST = AmaliaInteractionTrackingEventName("remove_from_list")

        @Deprecated("This will be removed")
        val SCREEN_NAME_PODCAST_PLAYER = "podcast_player"

        @Deprecated("This will be removed")
        val SCREEN_NAME_PODCAST_DESTINATION = "podcast_destination"
    }
}
