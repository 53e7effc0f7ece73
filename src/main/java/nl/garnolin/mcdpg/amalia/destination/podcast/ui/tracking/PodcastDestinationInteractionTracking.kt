/*
 * Every interaction event goes through one private send, which fills in the origin and screen
 * name, adds the content id and type when they are non-null and hands the result to the tracking
 * dispatcher. The public methods only choose the event name and what goes into the id and type;
 * none of them passes extra builder settings. A teaser click joins type, list, one-based position,
 * one-based section and an optional call to action with "|". For example, type episode, list
 * episode_list, position 0, section 2 and no call to action give episode|episode_list|1|3.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Sends the podcast destination's interaction events, each with the PodcastDestination origin and
 * the "podcast_destination" screen name.
 */
class PodcastDestinationInteractionTracking(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory = AmaliaInteractionTrackingEventBuilderFactory(),
) {
    /**
     * A new builder is made for each event. build runs after the id and type are set, so it could
     * overwrite them.
     */
    private fun send(name: String, contentId: String?, contentType: String? = null, build: AmaliaInteractionTrackingEventBuilder.() -> Unit = {}) {
        val builder = trackingEventBuilderFactory.create(AmaliaTrackingEventOrigin.PodcastDestination, AmaliaInteractionTrackingEventName(name), "podcast_destination")
        contentId?.let(builder::withContentId)
        contentType?.let(builder::withContentType)
        dispatcher.dispatch(builder.apply(build).build().toMCDPGTrackingEvent())
    }

    /**
     * Puts the page path in the content id and the title in the content type.
     */
    fun onScreenInfo(path: String, title: String) = send("screen_info", path, title)

    /**
     * With name "play", the event name becomes call_to_action_play.
     */
    fun onCallToActionClick(name: String, type: String, contentId: String) = send("call_to_action_$name", contentId, type)

    /**
     * added true sends favourite_add and false sends favourite_remove; onBookmarkChanged follows
     * the same pattern.
     */
    fun onFavouritesChanged(contentId: String, added: Boolean) = send(if (added) "favourite_add" else "favourite_remove", contentId)

    fun onBookmarkChanged(contentId: String, added: Boolean) = send(if (added) "bookmark_add" else "bookmark_remove", contentId)

    fun onTextExpand(contentId: String) = send("text_expand", contentId)

    /**
     * Sends only the content id, with no content type.
     */
    fun onContinueListeningRemove(contentId: String) = send("remove_from_continue", contentId)

    /** Positions arrive zero-based; the list type names the section the teaser sits in. */
    fun onTeaserClicked(contentId: String, teaserPosition: Int, sectionIndex: Int, type: String, list: String, callToAction: String?) =
        send("teaser_click", contentId, "$type|$list|${teaserPosition + 1}|${sectionIndex + 1}${callToAction?.let { "|$it" }.orEmpty()}")
}
