/*
 * Speed-toggle notification action carrying the current speed, defaulting to 1.0.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

internal data class AmaliaTogglePlaybackSpeed(
    val currentSpeed: Float = 1.0f
) : AmaliaCustomAction("Playback Speed")
