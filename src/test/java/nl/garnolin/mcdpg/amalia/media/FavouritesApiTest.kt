/*
 * Runs FavouritesApi and AmaliaHttpClient against the local AmaliaFoundationServer stub, with one
 * Ktor client shared by both tests and built from the brand settings. One test posts a favourite
 * event and looks for its quoted id in the last entry the stub recorded in EVENTS. The other sends
 * a GET to the events path and expects the failure to carry status 405.
 */
package nl.garnolin.mcdpg.amalia.media

import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.network.serialization.MyChannelsJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.amaliafoundation.AmaliaFoundationServer

class FavouritesApiTest {

    private val settings = AmaliaSdkSettings(brand = "hln")
    /**
     * Responses are decoded with the lenient JSON from MyChannelsJsonSerialFormatFactory, and the
     * resulting client is reused by both tests.
     */
    private val ktor = AmaliaKtorClientFactory(OkHttpClientBuilderFactory(settings, AmaliaNetworkModule()))
        .createClient(contentNegotiationConfiguration = { json(MyChannelsJsonSerialFormatFactory().getLenientJson()) })

    @Test
    fun favouriteEventsArePostedToTheEventsEndpoint() = runBlocking {
        val api = FavouritesApi(AmaliaHttpClient(ktor, AmaliaFoundationServer.start(), settings))
        val result = api.trackFavourite(FavouriteEventDto(id = "show-7", type = FavouriteType.Show, isFavourite = true))
        assertTrue(result is AmaliaResult.Success)
        // EVENTS is read as strings, and its last entry is expected to be this post, holding the
        // quoted id.
        assertTrue(AmaliaFoundationServer.EVENTS.last().contains("\"show-7\""))
    }

    @Test
    fun anErrorStatusBecomesAnHttpErrorFailure() = runBlocking {
        val result = AmaliaHttpClient(ktor, AmaliaFoundationServer.start(), settings).get<String>("/v1/events")
        // An error status is expected as an AmaliaResult.Failure wrapping
        // AmaliaNetworkException.HttpError with the code, not as a thrown exception. Either cast
        // throws if the result has another shape, which fails the test.
        assertEquals(405, ((result as AmaliaResult.Failure).e as AmaliaNetworkException.HttpError).code)
    }
}
