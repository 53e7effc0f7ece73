package nl.garnolin.mcdpg.amalia.mediasource.types

/**
 * A live radio stream.
 */
class RadioMediaSource(
    val id: String,
    val stream: String,
    val thumbnail: String,
    val name: String,
) : AudioAmaliaMediaSource(TYPE) {

    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$id"

    override val imageUrl: String
        get() = thumbnail

    override val title: String
        get() = name

    override val subtitle: String
        get() = ""

    override val isMetaDataAvailable: Boolean
        get() = true

    /** Creates the source of a station by its stream, set up to play on in the background. */
    class Factory {
        fun create(title: String, stream: String, poster: String) =
            RadioMediaSource(id = stream, stream = stream, thumbnail = poster, name = title).apply {
                playbackOptions.apply {
                    autoPlay = false
                    autoMute = false
                    persistentPosition = false
                }
                controlOptions.backgroundPlayback = true
            }
    }

    companion object {
        const val TYPE = "radio"
    }
}
