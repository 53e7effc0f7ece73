/*
 * Requests the recommendations for one production over Ktor, sending the user and device ids as
 * headers, and returns an AmaliaResult instead of throwing. The inner catch translates exceptions
 * and the outer catch turns any exception into Failure.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data.api

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class VideoOverlayApi(
    private val client: AmaliaHttpClient,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {
    suspend fun getRecommendations(
        productionId: String,
        userId: String,
    ): AmaliaResult<NewsRecommendations> = try {
        // This inner try only translates exceptions. Whatever it throws, mapped or not, is caught
        // by the outer catch.
        val recommendations = try {
            client.ktorClient.get(client.baseUrl + "/v2/news/productions/$productionId/recommendations") {
                headers {
                    append("x-mychannels-account-id", userId)
                    // The device id is read from the provider on every call, not once per
                    // instance.
                    append("x-mychannels-device-id", deviceIdProvider.deviceId)
                }
            }.body<NewsRecommendations>()
        } catch (e: Exception) {
            // The stack trace is printed before the exception is mapped, so debug output shows the
            // real cause.
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            // map transport and parsing failures to the network exception types
            throw when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            }
        }
        AmaliaResult.Success(recommendations)
    } catch (e: Exception) {
        // An IOException reaches this point as NetworkError and a ContentConvertException as
        // SerializationError. Any other exception arrives here unchanged.
        AmaliaResult.Failure(e)
    }
}
