package app.cache.key

import app.request.RequestOptions

/**
 * Interface for creating a cache key.
 */
interface CacheKeyFactory<T : Any> {
    /**
     * Inputs that should share one cached result must return equal keys.
     */
    fun getCacheKey(data: T, options: RequestOptions): String
}
