/*
 * Merges segment maps from several segment managers into one cached map. segments() returns the
 * cache at once and, when it is expired, launches an io-dispatcher refresh that queries each entry
 * of userSegmentsManagers in order and merges the results by key. cacheGeneration, locked on this
 * instance, drops any refresh overtaken by resetCache().
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class UserSegmentsManager(
    private val segmentCache: SegmentCache = SegmentCache(),
    private val logger: Logger = Logger,
    private val dispatchers: be.pellatix.advertising.userprofile.base.coroutine.Dispatchers = be.pellatix.advertising.userprofile.base.coroutine.Dispatchers,
    private val scope: CoroutineScope = MainScope()
) : be.pellatix.advertising.userprofile.base.UserSegmentsManager {

    var userSegmentsManagers: List<be.pellatix.advertising.userprofile.base.UserSegmentsManager> = listOf()

    // Bumped on every cache reset; a refresh started before a reset does not store its result.
    private var cacheGeneration = 0

    /**
     * Unions the sets under each key: merging {a=[x]} and then {a=[y], b=[z]} gives {a=[x,y],
     * b=[z]}. A new key gets its own mutable copy, so later merges never alter the source set.
     */
    private fun mergeSegmentsInto(
        newSegments: Map<String, Set<String>>,
        result: MutableMap<String, MutableSet<String>>
    ) {
        newSegments.forEach { (key, segments) ->
            if (!result.containsKey(key)) {
                result[key] = segments.toMutableSet()
            } else {
                result[key]!!.addAll(segments)
            }
        }
    }

    override fun resetCache() {
        synchronized(this) {
            cacheGeneration++
            segmentCache.reset()
        }
    }

    override fun segments(): Map<String, Set<String>> {
        if (segmentCache.isExpired()) {
            // Refreshes the cache in the background; the segments cached so far are returned right away.
            val generation = synchronized(this) { cacheGeneration }
            scope.launch(dispatchers.io) {
                val result = mutableMapOf<String, MutableSet<String>>()
                userSegmentsManagers.forEach { manager ->
                    logger.d("Received results for ${manager::class.java.name}")
                    mergeSegmentsInto(manager.segments(), result)
                }
                // Locks the outer instance, as resetCache() does, so the generation check and the
                // put cannot be split by a reset.
                synchronized(this@UserSegmentsManager) {
                    if (generation == cacheGeneration) {
                        segmentCache.put(result)
                    }
                }
                logger.d("Received all results")
            }
        }

        logger.d("returning cached segments")
        return segmentCache.cachedSegments
    }
}
