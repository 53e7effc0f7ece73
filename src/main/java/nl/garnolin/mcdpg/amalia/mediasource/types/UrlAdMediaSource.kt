package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.model.Ad

/**
 * A video ad played from its ad tag URL.
 */
class UrlAdMediaSource(val adTag: Ad.Url?) : AdMediaSource(TYPE) {

    override val uniqueIdentifier: String
        get() = "rn:$TYPE:${adTag?.url}"

    companion object {
        const val TYPE = "ad"
    }
}
