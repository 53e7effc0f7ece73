/*
 * Fixed names for the audio player's interaction events, each wrapped once in an
 * AmaliaInteractionTrackingEventName so callers share one instance and pass a typed value instead
 * of a raw string.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Names of the audio player's interaction events.
 */
internal object AmaliaAudioUiTrackingNames {
    val shareClicked = AmaliaInteractionTrackingEventName("share")
    val showDescription = AmaliaInteractionTrackingEventName("show_description")
    val teaserClicked = AmaliaInteractionTrackingEventName("teaser_clicked")
    val clickToDescription = AmaliaInteractionTrackingEventName("click_to_description")
    val clickToPlayer = AmaliaInteractionTrackingEventName("click_to_player")
}
