/*
 * A directly playable URL, with mutable fields that can be set after construction.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A video played straight from its URL.
 */
class UrlMediaSource(source: String = "") : VideoAmaliaMediaSource(TYPE) {

    var contentUri: String = source
    var thumbnail: String = ""
    var thumbnailImage: Image? = null
    var duration: Long = -1L
    /**
     * The isLive() extension reads this flag for URL sources.
     */
    var isLive: Boolean = false

    /**
     * Built from contentUri, so reassigning contentUri changes the identifier.
     */
    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$contentUri"

    companion object {
        const val TYPE = "url"
    }
}
