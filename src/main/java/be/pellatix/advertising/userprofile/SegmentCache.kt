/*
 * Keeps the last segment map together with the time it was stored; the entry counts as expired
 * once more than 15 minutes (900000 ms) have passed.
 */
package be.pellatix.advertising.userprofile

import java.util.Calendar

internal class SegmentCache {
    private var timeInCache: Long = 0
    fun isExpired(): Boolean {
        return Calendar.getInstance().timeInMillis > timeInCache + CACHE_EXPIRATION
    }
    var cachedSegments = emptyMap<String, Set<String>>()
        private set

    fun put(segments: Map<String, Set<String>>) {
        cachedSegments = segments
        timeInCache = Calendar.getInstance().timeInMillis
    }

    fun reset() {
        cachedSegments = emptyMap()
        // A zero time makes isExpired true at once.
        timeInCache = 0
    }

    companion object {
        // 15 minutes
        private const val CACHE_EXPIRATION = (1000 * 60 * 15).toLong()
    }
}
