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

    companion object {
        const val TYPE = "radio"
    }
}
