package app.cache.key

import java.io.File
import coil.request.Options

/**
 * A custom [CacheKeyFactory] that creates cache keys for [File] objects, based on if the last modified time condition is true.
 */
class FileCacheKeyFactory(private val addLastModifiedToFileCacheKey: Boolean) :
    CacheKeyFactory<File> {
    override fun getCacheKey(data: File, options: Options): String {
        // Appending lastModified (0 if the file is missing) gives an edited file a new key, e.g.
        // "/a.png:1234".
        return if (addLastModifiedToFileCacheKey) {
            data.path + ":" + data.lastModified()
        } else {
            data.path
        }
    }
}
