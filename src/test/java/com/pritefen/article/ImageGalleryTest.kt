/*
 * Drives the native image gallery the way the JavaScript side does. It builds the main activity,
 * wraps its current React context in NavigationModule, and passes a bridge map holding two images
 * and a start index. After the main looper has run, it checks the gallery destination, the
 * position label and the caption of the chosen image. It then hides the gallery and expects the
 * news tab again.
 */
package com.pritefen.article

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.pritefen.ComposeTestSupport
import com.pritefen.MainActivity
import com.pritefen.navigation.NavigationModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ImageGalleryTest {

    @Test
    fun javascriptsGalleryShowsTheImagesFromTheGivenIndexAndItsHideCallGoesBack() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = NavigationModule(main.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext)
        val images = JavaOnlyArray.of(
            JavaOnlyMap.of("url", "https://images.example/101.jpg", "caption", "De nieuwe brug"),
            JavaOnlyMap.of("url", "https://images.example/202.jpg", "caption", "Het olifantje"),
        )
        // The index is zero-based, so index 1 selects the second image: the counter reads "2 / 2"
        // and the caption is the second map's.
        navigation.showImageGallery(JavaOnlyMap.of("images", images, "index", 1))
        ShadowLooper.idleMainLooper()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.image_gallery_viewer, nav.currentDestination!!.id)
        val shown = { ComposeTestSupport.shown(main, R.id.nav_host_fragment_activity_main) }
        ComposeTestSupport.find(shown, "2 / 2")
        ComposeTestSupport.find(shown, "Het olifantje")
        navigation.hideImageGallery()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.news_tab, nav.currentDestination!!.id)
    }
}
