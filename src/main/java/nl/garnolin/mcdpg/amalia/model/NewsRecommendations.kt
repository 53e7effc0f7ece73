package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The news productions recommended after a production, under the id of that recommendation.
 */
@Serializable
data class NewsRecommendations(val recommendationId: String = "", val productions: List<NewsProductionInfo> = emptyList())

/** One recommended news production. */
@Serializable
data class NewsProductionInfo(val production: NewsProduction)

/** The production of a recommendation, with the access it needs. */
@Serializable
data class NewsProduction(val id: String = "", val title: String? = null, val authLevel: String = "free")
