/*
 * Sends a favourite event to the backend as a JSON POST to the events path under the client's base
 * URL. Every outcome becomes an AmaliaResult. A completed request gives Success. Any exception
 * becomes Failure, after I/O and content conversion errors are first turned into the module's
 * network exception types.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException

import java.io.IOException

import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class FavouritesApi(private val amaliaHttpClient: AmaliaHttpClient) {

    suspend fun trackFavourite(
        dto: FavouriteEventDto?
    ): AmaliaResult<Unit> {
        val client = amaliaHttpClient
        return try {
            val unit = try {
                client.ktorClient.request(client.baseUrl + PATH) {
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    setBody(dto)
                    AmaliaHttpClientBuilder(this)
                }.body<Unit>()
            } catch (e: Exception) {
                // Stack traces are printed only when debug is enabled in the install settings. The
                // error is thrown on either way.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to the network exceptions
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(unit)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    companion object {

        /**
         * Joined to baseUrl with plain string concatenation, so the leading slash is the only
         * separator.
         */
        private const val PATH = "/v1/events"
    }
}
