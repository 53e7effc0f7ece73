/*
 * Holds the fixed interaction event names for the video destination, each wrapping a raw string
 * such as teaser_click, so every caller shares one instance.
 */
package nl.garnolin.mcdpg.amalia.destination.video.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

object VideoDestinationTrackingEventNames {
    val ScreenInfo: AmaliaInteractionTrackingEventName = AmaliaInteractionTrackingEventName("screen_info")

    val TeaserClicked: AmaliaInteractionTrackingEventName = AmaliaInteractionTrackingEventName("teaser_click")

    val Share: AmaliaInteractionTrackingEventName = AmaliaInteractionTrackingEventName("share")
}
