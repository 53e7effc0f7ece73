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
    fun buildUrl(): String = url.orEmpty()
}
