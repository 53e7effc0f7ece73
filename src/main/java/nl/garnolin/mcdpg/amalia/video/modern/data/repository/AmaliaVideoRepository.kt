/*
 * Fetches productions and their recommendations through the HTTP client, and maps the API's news
 * models into the player's production model. Recommendation requests carry the device id header;
 * production requests carry none.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data.repository

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.NewsProduction
import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.modern.data.model.AmaliaVideoRecommendations
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction

/** The video productions and their recommendations, from the news video API. */
internal class AmaliaVideoRepository(
    private val client: AmaliaHttpClient,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {
    suspend fun getProduction(productionId: String): AmaliaResult<NewsProduction> =
        client.get("/v1/embed/production/$productionId")

    /**
     * A failure is passed on as it is; on success, each recommended entry's nested production is
     * converted in order.
     */
    suspend fun getRecommendations(productionId: String): AmaliaResult<AmaliaVideoRecommendations> =
        when (val result = client.get<NewsRecommendations>("/v2/news/productions/$productionId/recommendations") {
            headers { "x-mychannels-device-id" with deviceIdProvider.deviceId }
        }) {
            is AmaliaResult.Success -> AmaliaResult.Success(
                AmaliaVideoRecommendations(result.value.recommendationId, result.value.productions.map { it.production.toVideoProduction() }),
            )
            is AmaliaResult.Failure -> result
        }
}

/**
 * Any auth level other than subscribed or authenticated counts as free, unknown values included. A
 * duration of zero or less becomes null instead of 0.
 */
internal fun NewsProduction.toVideoProduction() = AmaliaVideoProduction(
    id = id,
    title = title,
    authLevel = when (authLevel) {
        "subscribed" -> AmaliaVideoAuthLevel.SUBSCRIBED
        "authenticated" -> AmaliaVideoAuthLevel.AUTHENTICATED
        else -> AmaliaVideoAuthLevel.FREE
    },
    imageUrl = image,
    durationMs = duration.takeIf { it > 0 },
)
