package nl.garnolin.mcdpg.amalia.video.overlay.data

import nl.garnolin.mcdpg.amalia.model.NewsProductionInfo
import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class OverlayRecommendationRepository(
    private val api: OverlayRecommendationApi,
) {
    suspend fun getRecommendations(
        userId: String,
        src: MyChannelsMediaSource,
    ): AmaliaResult<List<OverlayRecommendation>> =
        when (val result = api.getNewsProductionsRecommendations(src.mcId, userId)) {
            is AmaliaResult.Success -> {
                val newsRecommendations: NewsRecommendations = result.value
                val recommendationId: String = newsRecommendations.recommendationId
                // only productions with the "free" auth level are kept
                val filteredProductions: List<NewsProductionInfo> = newsRecommendations.productions.filterOnFreeAuthLevel()
                // The index counts only the productions kept by the filter, so positions run
                // 0..n-1 without gaps. For example, with [paid, free, free] the two free
                // productions get 0 and 1.
                filteredProductions.mapIndexed { index, production ->
                    production.toDomain(recommendationId, index)
                }.let { AmaliaResult.Success(it) }
            }

            is AmaliaResult.Failure -> result
        }

    private fun List<NewsProductionInfo>.filterOnFreeAuthLevel() =
        this.filter { newsProductionInfo ->
            newsProductionInfo.production.authLevel == "free"
        }
}
