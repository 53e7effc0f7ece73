/*
 * Declares the sealed base for audio sources. It fixes the content type to Audio and exposes
 * display metadata that subclasses must override.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.mediasource.types.contentype.Audio

@Keep
sealed class AudioAmaliaMediaSource(type: String = TYPE_UNDEFINED) :
    AmaliaMediaSource(type, Audio()) {

    /**
     * Each default getter throws IllegalStateException through error().
     */
    open val imageUrl: String
        get() = error("Needs to be implemented")

    open val title: String
        get() = error("Needs to be implemented")

    open val subtitle: String
        get() = error("Needs to be implemented")

    open val isMetaDataAvailable: Boolean
        get() = error("Needs to be implemented")
}
