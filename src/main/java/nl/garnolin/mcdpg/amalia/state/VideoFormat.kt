/*
 * Holds mutable video dimensions, defaulting to 1280x720, and derives both aspect ratios on each
 * read from the current width and height; toMap emits all four values, while equality, hashing and
 * toString use only width and height.
 */
package nl.garnolin.mcdpg.amalia.state

import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * State holder object for the video format
 *
 * Object that represents the current video dimensions
 *
 */
class VideoFormat(
    var width: Int = DEFAULT_WIDTH,
    var height: Int = DEFAULT_HEIGHT
) : Emittable {

    /**
     * Height over width, for example 720 / 1280 = 0.5625 for the defaults.
     */
    val heightAspectRatio: Float
        get() = height.toFloat() * 1.0F / width * 1.0F

    val widthAspectRatio: Float
        get() = width.toFloat() * 1.0F / height * 1.0F

    companion object {
        // 16:9 ratio
        private const val DEFAULT_HEIGHT = 720
        private const val DEFAULT_WIDTH = 1280
    }

    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "width" to width,
            "height" to height,
            "heightAspectRatio" to heightAspectRatio,
            "widthAspectRatio" to widthAspectRatio
        )
    }

    /**
     * Requires an exact class match, so a subclass instance is never equal to a VideoFormat.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as VideoFormat
        if (width != other.width) return false
        return height == other.height
    }

    override fun hashCode(): Int {
        return width * 31 + height
    }

    override fun toString(): String {
        return "VideoFormat(width=$width, height=$height)"
    }
}
