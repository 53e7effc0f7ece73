package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * An ad to play: by tag URL, or as the Target API returned it.
 */
sealed class Ad : Serializable, Emittable {

    abstract fun url(): String

    data class Url(val url: String) : Ad() {
        override fun url(): String = url
        override fun toMap(): HashMap<String, Any?> = hashMapOf("url" to url)
    }

    data class Target(val url: String = "", val descriptionUrl: String? = null) : Ad() {
        override fun url(): String = url
        override fun toMap(): HashMap<String, Any?> = hashMapOf("url" to url, "descriptionUrl" to descriptionUrl)
    }
}
