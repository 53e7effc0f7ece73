/*
 * Describes a game advertisement source whose identifier and map add its ad URLs, origin, ad type
 * and game to the base map.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.Game

data class GameAdMediaSource(
    val url: String?,
    val descriptionUrl: String?,
    val origin: String?,
    val adType: String?,
    val game: Game?
) : AdMediaSource(TYPE) {

    /**
     * For example, url "x" gives "rn:gamead:x", and a null url gives "rn:gamead:null".
     */
    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$url"

    /**
     * Replaces the base default, so this source starts with fullscreen disabled.
     */
    override var controlOptions = ControlOptions().apply {
        isFullscreenEnabled = false
    }

    override fun toMap(): HashMap<String, Any?> {
        val base = super.toMap()
        base[KEY_URL] = url
        base[KEY_DESCRIPTION_URL] = descriptionUrl
        base[KEY_ORIGIN] = origin
        base[KEY_ADTYPE] = adType
        // These keys are always written, with null values when the fields are null.
        base[KEY_GAME] = game?.toMap()

        return base
    }

    companion object {
        // AmaliaMediaSource
        const val TYPE = "gamead"

        // GameAdMediaSource
        const val KEY_URL = "url"
        const val KEY_DESCRIPTION_URL = "descriptionUrl"
        const val KEY_ORIGIN = "origin"
        const val KEY_ADTYPE = "adType"
        const val KEY_GAME = "game"
    }
}
