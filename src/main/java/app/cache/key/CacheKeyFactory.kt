package app.cache.key

import coil.request.Options

/**
 * Interface for creating a cache key.
 */
interface CacheKeyFactory<T : Any> {
    /**
     * Inputs that should share one cached result must return equal keys.
     */
    fun getCacheKey(data: T, options: Options): String
}
