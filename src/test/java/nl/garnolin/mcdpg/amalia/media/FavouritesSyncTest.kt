/*
 * Drives the favourites use cases from the app's Koin container through one save and one delete of
 * a show. After each step it checks the stored state, the listed favourite and the last event the
 * stub server received. One isFavourite flow is kept for the whole test and read again with
 * first() after each change, so every read reflects the writes in between.
 */
package nl.garnolin.mcdpg.amalia.media

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.amaliafoundation.AmaliaFoundationServer

@RunWith(RobolectricTestRunner::class)
class FavouritesSyncTest {

    /**
     * Resolves T from the Koin instance held by AmaliaKoinContext, so the test uses the same
     * definitions the app installed.
     */
    private inline fun <reified T : Any> get(): T = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    @Test
    fun aFavouriteIsStoredReadBackAndReportedToTheEventsBackEnd() = runBlocking {
        // Each first() collects this flow anew, so the same flow can report false, then true after
        // the save, then false after the delete.
        val isFavourite = get<GetFavouriteStateUseCase>().isFavourite("show-9", FavouriteType.Show)
        assertFalse(isFavourite.first())

        get<SaveFavouriteUseCase>()(Favourite(id = "show-9", title = "Show nine", mountpoint = "live"), FavouriteType.Show)
        assertTrue(isFavourite.first())
        // The mountpoint is stored, read back and reported with the rest.
        assertEquals("live", get<GetFavouritesUseCase>()(FavouriteType.Show).first().single { it.id == "show-9" }.mountpoint)
        assertTrue(AmaliaFoundationServer.EVENTS.last().contains("\"mountpoint\":\"live\""))
        // Only the show was saved: a series with the same id is no favourite.
        assertFalse(get<GetFavouriteStateUseCase>().isFavourite("show-9", FavouriteType.Series).first())
        assertTrue(AmaliaFoundationServer.EVENTS.last().contains("\"id\":\"show-9\""))

        // Deleting must flip the same flow back to false and report an event carrying isFavourite
        // false.
        get<DeleteFavouriteUseCase>()("show-9", FavouriteType.Show)
        assertFalse(isFavourite.first())
        assertEquals(true, AmaliaFoundationServer.EVENTS.last().contains("\"isFavourite\":false"))
    }
}
