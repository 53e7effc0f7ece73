/*
 * Holds the interaction event names this module sends: page views, teaser clicks and removals from
 * continue listening.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

internal object PodcastDestinationTrackingEventNames {

    val ScreenInfo = AmaliaInteractionTrackingEventName("screen_info")
    val TeaserClicked = AmaliaInteractionTrackingEventName("teaser_click")
    val ContinueListeningRemove = AmaliaInteractionTrackingEventName("remove_from_continue")
}
