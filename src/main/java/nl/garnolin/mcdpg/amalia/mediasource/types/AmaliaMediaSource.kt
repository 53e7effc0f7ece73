/*
 * Defines the sealed root of media source metadata, pairing a type string and content type with
 * shared mutable settings: playback and control options, usecase, fetch state and optional extra
 * data. Subclasses supply a unique identifier and extend toMap, which turns the shared settings
 * into nested string-keyed maps. withBase copies the shared settings from another source by
 * reference and returns this. updateExtra creates the extra holder on first use.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.model.NetworkState

import androidx.annotation.Keep
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.mediasource.ext.getUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.contentype.ContentType
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

/**
 * An abstract Amalia meta data superclass. This is extended by specific mediaSources and carries meta data needed within
 * Amalia.
 *
 */

@Keep
sealed class AmaliaMediaSource(
    open var type: String = TYPE_UNDEFINED,
    var contentType: ContentType
) : Serializable, Emittable {

    var chunkless: Boolean = true

    var extra: MediaSourceExtra? = null
    var fetchState: NetworkState = NetworkState.Idle
    var usecase: PlayerUsecase? = null
    var playbackOptions: PlaybackOptions = PlaybackOptions()

    open var controlOptions: ControlOptions = ControlOptions()

    abstract val uniqueIdentifier: String

    /**
     * Type, usecase, playback options and control options are always written. The usecase entry
     * comes from getUsecase() rather than from the field directly. The extra key is present only
     * when extra is set.
     */
    override fun toMap(): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>(
            KEY_TYPE to type,
            KEY_USECASE to getUsecase().toMap()
        )

        map[KEY_PLAYBACK_OPTIONS] = playbackOptions.toMap()
        map[KEY_CONTROL_OPTIONS] = controlOptions.toMap()
        extra?.let { map[KEY_EXTRA] = it.toMap() }

        return map
    }

    @Suppress("unused")
    fun updateExtra(update: (MediaSourceExtra) -> Unit) {
        // Creates an empty extra on the first call, so the lambda always gets an instance to
        // change in place.
        if (extra == null) {
            extra = MediaSourceExtra()
        }
        extra?.run { update.invoke(this) }
    }

    @Suppress("unused")
    fun <T : AmaliaMediaSource> withBase(base: T): T {
        chunkless = base.chunkless
        playbackOptions = base.playbackOptions
        controlOptions = base.controlOptions
        usecase = base.usecase
        extra = base.extra
        @Suppress("UNCHECKED_CAST") return this as T
    }

    companion object {
        const val TYPE_UNDEFINED = "undefined"
        const val KEY_TYPE = "type"
        const val KEY_USECASE = "usecase"
        const val KEY_PLAYBACK_OPTIONS = "playbackOptions"
        const val KEY_CONTROL_OPTIONS = "controlOptions"
        const val KEY_EXTRA = "extra"
    }
}
