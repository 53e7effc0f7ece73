package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * An image of a production, by URL, with its text for screen readers.
 */
@kotlinx.serialization.Serializable
data class Image(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val alt: String? = null,
    val caption: String? = null,
    val crop: Float? = null,
) : Serializable {
    /**
     * The URL, asking the image server for [width] x [height] pixels at [density] when they are given.
     */
    fun buildUrl(height: Int? = null, width: Int? = null, density: Density? = null): String {
        val base = url.orEmpty()
        val query = listOfNotNull(width?.let { "width=$it" }, height?.let { "height=$it" }, density?.let { "dpr=${it.factor}" })
        return if (base.isEmpty() || query.isEmpty()) base else base + (if ('?' in base) "&" else "?") + query.joinToString("&")
    }

    /** The pixel density an image is asked for. */
    enum class Density(val factor: Int) { LOW(1), MEDIUM(2), HIGH(3) }
}
