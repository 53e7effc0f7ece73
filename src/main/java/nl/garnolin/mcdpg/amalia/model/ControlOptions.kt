package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * What a player of a source allows: playing on in the background, going full screen.
 */
data class ControlOptions(
    var backgroundPlayback: Boolean = false,
    var isFullscreenEnabled: Boolean = true,
    var playPauseEnabled: Boolean = true,
) : Serializable, Emittable {
    override fun toMap(): HashMap<String, Any?> =
        hashMapOf("backgroundPlayback" to backgroundPlayback, "isFullscreenEnabled" to isFullscreenEnabled)
}
