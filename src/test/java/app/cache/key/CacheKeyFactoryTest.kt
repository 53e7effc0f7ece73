/*
 * Checks the keys that two cache key factories give images under Robolectric. A web URI is keyed
 * by its own text, while an android.resource URI gets a different key. A file's key adds its
 * last-modified time only when its factory is built with true.
 */
package app.cache.key

import android.app.Application
import android.net.Uri
import coil.request.Options
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheKeyFactoryTest {
    private val options = Options(RuntimeEnvironment.getApplication())

    @Test
    fun resourceUrisAreKeyedPerConfigurationOthersByTheirText() {
        val web = Uri.parse("https://img.example/a.png")
        assertEquals("https://img.example/a.png", UriCacheKeyFactory().getCacheKey(web, options))
        val resource = Uri.parse("android.resource://news/drawable/logo")
        assertNotEquals(resource.toString(), UriCacheKeyFactory().getCacheKey(resource, options))
    }

    @Test
    fun editedFileGetsANewKeyOnlyWhenAsked() {
        val file = File.createTempFile("img", ".png").apply { setLastModified(1_000_000) }
        // The last-modified time of 1_000_000 ms set above appears as the suffix :1000000 after
        // the path.
        assertEquals(file.path + ":1000000", FileCacheKeyFactory(true).getCacheKey(file, options))
        assertEquals(file.path, FileCacheKeyFactory(false).getCacheKey(file, options))
    }
}
