package nl.garnolin.mcdpg.amalia.core.data.repo

import nl.garnolin.mcdpg.amalia.ext.mapSuccess
import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

/**
 * A repository for loading recommendations.
 *
 * This is a wrapper around [AmaliaRepository].
 */
class AmaliaRecommendationsRepository(
    private val repository: AmaliaRepository
) {
    /**
     * Load recommendations for news productions.
     */
    suspend fun getNewsProductionsRecommendations(id: String, accountId: String): ResultWrapper<NewsRecommendations> =
        repository.getNewsProductionsRecommendations(id, accountId).mapSuccess {
            // A successful value is reduced to its body(). Non-success results are left to
            // mapSuccess.
            it.body()
        }
}
