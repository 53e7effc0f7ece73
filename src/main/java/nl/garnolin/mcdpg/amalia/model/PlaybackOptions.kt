package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * How a source starts playing: on its own, muted, and from the position it was left at.
 */
data class PlaybackOptions(
    var autoPlay: Boolean? = null,
    var autoMute: Boolean? = null,
    var persistentPosition: Boolean? = null,
) : Serializable, Emittable {

    /** The options as the embed API reads them from its query: the set ones, as JSON. */
    fun toTufTuf(): String = org.json.JSONObject(toMap().filterValues { it != null }).toString()

    override fun toMap(): HashMap<String, Any?> =
        hashMapOf("autoPlay" to autoPlay, "autoMute" to autoMute, "persistentPosition" to persistentPosition)
}
