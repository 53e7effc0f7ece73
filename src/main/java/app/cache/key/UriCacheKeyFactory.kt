package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import app.util.ConfigurationHasher

/**
 * A custom [CacheKeyFactory] that creates cache keys for [Uri] objects, based on if the request is for android resources.
 */
class UriCacheKeyFactory : CacheKeyFactory<Uri> {
    override fun getCacheKey(data: Uri, options: Options): String {
        // Resource URIs can resolve to different files per device configuration, so the
        // configuration hash is appended; other URIs key on their string alone.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + "-" + ConfigurationHasher.hash(options.context.resources.configuration)
        } else {
            data.toString()
        }
    }
}
