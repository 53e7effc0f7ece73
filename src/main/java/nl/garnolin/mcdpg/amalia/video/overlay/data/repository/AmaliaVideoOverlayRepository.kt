/*
 * Fetches the videos recommended with a production and maps a successful response through
 * VideoOverlayMapper, using the same productionId as the id to mark as playing. A failure is
 * returned as the same object the api gave, untouched.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data.repository

import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.overlay.data.api.VideoOverlayApi
import nl.garnolin.mcdpg.amalia.video.overlay.data.mapper.VideoOverlayMapper
import nl.garnolin.mcdpg.amalia.video.overlay.data.model.AmaliaRecommendation

internal class AmaliaVideoOverlayRepository(
    private val api: VideoOverlayApi,
    private val mapper: VideoOverlayMapper,
) {
    /** The videos recommended with [productionId], which is marked as playing when listed. */
    suspend fun getRecommendations(productionId: String, userId: String): AmaliaResult<List<AmaliaRecommendation>> =
        when (val result = api.getRecommendations(productionId, userId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(mapper.map(result.value, productionId))
            is AmaliaResult.Failure -> result
        }
}
