package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/** The productions the news video API recommends after [NewsProductionInfo]s of one request. */
@Serializable
data class NewsRecommendations(
    val recommendationId: String,
    val productions: List<NewsProductionInfo> = emptyList(),
)
