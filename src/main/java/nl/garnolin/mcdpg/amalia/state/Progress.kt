/*
 * Immutable snapshot of playback progress for either an ad or the content, with position, duration
 * and buffered position treated as milliseconds since the seconds getters divide them by 1000.
 * Derived values such as whole seconds, ten-second buckets, the played fraction, a ten-percent
 * bucket and the remaining time are computed on every read. toMap() emits some of these derived
 * values alongside the raw fields.
 */
package nl.garnolin.mcdpg.amalia.state

import kotlin.math.floor
import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * The explicit equals, hashCode and toString below replace the ones a data class would generate,
 * while copy() and the component functions are still generated.
 */
data class Progress(
    val type: Type,
    val position: Long = 0,
    val duration: Long = 0,
    val bufferedPosition: Long = 0,
    val bufferedProgress: Float = 0f,
    val isLive: Boolean = false
) : Emittable {

    /**
     * The current position in whole seconds.
     */
    val positionInSeconds: Int
        get() = (position / 1000).toInt()

    /**
     * The current position in seconds, rounded down to a multiple of ten.
     */
    val positionPerTenSeconds: Int
        get() = (floor((position / 1000) / 10.0) * 10).toInt()

    /**
     * The played fraction of the duration.
     */
    val progress: Float
        get() = position / duration.toFloat().coerceAtLeast(1f)

    /**
     * The played percentage in steps of ten.
     */
    val tenthPercentPlayback: Int
        get() {
            // Example: position 46_000 of duration 60_000 gives progress 0.766, so percentage is
            // 76, which is below 78 and reports 70; each bucket starts two points below its ten,
            // and anything from 98 up reports 100.
            val percentage = (progress * 100).toInt()
            return when {
                percentage >= 98 -> 100
                percentage >= 88 -> 90
                percentage >= 78 -> 80
                percentage >= 68 -> 70
                percentage >= 58 -> 60
                percentage >= 48 -> 50
                percentage >= 38 -> 40
                percentage >= 28 -> 30
                percentage >= 18 -> 20
                percentage >= 8 -> 10
                else -> 0
            }
        }

    /**
     * Returns the remaining time.
     */
    val remaining: Long
        get() = duration - position

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Progress) return false

        if (type != other.type) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (bufferedPosition != other.bufferedPosition) return false
        // Float compareTo treats NaN as equal to itself and 0.0f as different from -0.0f, unlike a
        // plain == on the values.
        if (bufferedProgress.compareTo(other.bufferedProgress) != 0) return false
        return isLive == other.isLive
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + bufferedPosition.hashCode()
        result = 31 * result + bufferedProgress.hashCode()
        // Adds 1 or 0 for isLive, so two snapshots that differ only in liveness get different hash
        // codes.
        result = 31 * result + (if (isLive) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Progress(" +
            "type=$type, " +
            "position=$position, " +
            "duration=$duration, " +
            "bufferedPosition=$bufferedPosition, " +
            "bufferedProgress=$bufferedProgress, " +
            "isLive=$isLive" +
            ")"
    }

    /**
     * The derived progress and remaining are emitted, while bufferedProgress is not in the map.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "type" to type.name,
            "position" to position,
            "duration" to duration,
            "progress" to progress,
            "bufferedPosition" to bufferedPosition,
            "isLive" to isLive,
            "remaining" to remaining
        )
    }

    /**
     * Types of progress.
     */
    enum class Type {
        /**
         * The progress of an advertisement.
         */
        Ad,

        /**
         * The progress of the content.
         */
        Content
    }
}
