/*
 * Takes Koin from the shared context, which this test expects the application to have populated
 * already, and drives use cases and a view model from it. home() runs the home page use case with
 * favourites enabled and takes its first result, so each call reads the current favourites. The
 * favourites test saves and then deletes show 101 between home() calls, to see a favourites
 * section appear first and then vanish. The push test toggles a subscription for one show URN and
 * polls until each asynchronous change is visible.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import android.os.Looper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFavouritesData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFavouritesUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video destination as MainApplication installs it, against the world back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoDestinationInstallTest {
    /**
     * A getter rather than a stored value, so the lookup runs on each use, after the application
     * has started for this test.
     */
    private val koin get() = AmaliaKoinContext.instance.requireKoin("installed by MainApplication")
    private val config = AmaliaVideoPageConfig(AmaliaVideoMountpoint.CONTENT, AmaliaVideoWallType.MID_FORM)

    /**
     * first() takes a single emission from the use case flow. The cast makes a failed load throw
     * instead of asserting.
     */
    private fun home(): AmaliaVideoPageData = runBlocking {
        (koin.get<AmaliaVideoHomePageUseCase>()(config, favouritesEnabled = true).first() as AmaliaResult.Success).value
    }

    @Test
    fun homePageLoadsAndAFavouriteShowLeadsItUntilItIsRemoved() = runBlocking {
        val page = home()
        assertEquals("Show 101", (page.featured.single() as AmaliaVideoHeroData).title)
        // Before anything is saved, the page has no favourites section.
        assertTrue(page.content.none { it is AmaliaVideoFavouritesData })

        val favourites = koin.get<AmaliaVideoFavouritesUseCase>()
        favourites.saveShow(Favourite(id = "101", title = "Show 101", imageUrl = "https://img.example/101.jpg"))
        assertEquals(true, favourites.isFavourite("101").first())
        // After saving, the favourites section is expected as the very first content item,
        // carrying the saved id, title and image URL.
        val saved = home().content.first() as AmaliaVideoFavouritesData
        assertEquals(listOf(Triple("101", "Show 101", "https://img.example/101.jpg")), saved.items.map { Triple(it.id, it.title, it.imageUrl) })

        favourites.deleteShow("101")
        assertEquals(false, favourites.isFavourite("101").first())
        // Deleting the only favourite removes the whole section rather than leaving an empty one.
        assertTrue(home().content.none { it is AmaliaVideoFavouritesData })
    }

    @Test
    fun aShowsPushSubscriptionTogglesThroughTheAppsProvider() = runBlocking {
        // The tracking, the reducer and the view model receive their dependencies from Koin by
        // type, in constructor order.
        val tracking = VideoDestinationInteractionTrackingReducer(VideoDestinationInteractionTracking(koin.get(), koin.get()))
        val model = DefaultPushSubscriptionViewModel(koin.get(), koin.get(), koin.get(), tracking)
        // the push back end takes each change first, on another thread
        suspend fun subscribedOnceSettled(expected: Boolean): Boolean {
            // Polls for up to 10 s, idling the main looper each round so work posted to it can
            // run. The final read is returned either way, so a timeout shows up as a failed
            // assertEquals.
            val end = System.currentTimeMillis() + 10_000
            while (model.isSubscribed("urn:show:101").first() != expected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return model.isSubscribed("urn:show:101").first()
        }
        assertEquals(false, model.isSubscribed("urn:show:101").first())
        // isSubscribed passes in the current state: false here asks to subscribe, and true in the
        // later call asks to unsubscribe.
        model.onSubscribeClick("urn:show:101", isSubscribed = false)
        assertEquals(true, subscribedOnceSettled(true))
        model.onSubscribeClick("urn:show:101", isSubscribed = true)
        assertEquals(false, subscribedOnceSettled(false))
    }
}
