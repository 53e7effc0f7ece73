package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * An image of a production, by URL.
 */
data class Image(val url: String? = null, val width: Int? = null, val height: Int? = null) : Serializable
