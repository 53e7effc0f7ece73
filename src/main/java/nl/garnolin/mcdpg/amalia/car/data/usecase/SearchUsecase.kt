/*
 * Looks for a media id in history first, and asks the latest-episodes search only when history
 * yields null.
 */
package nl.garnolin.mcdpg.amalia.car.data.usecase

internal class SearchUsecase(
    private val historyUsecase: SearchHistoryUsecase,
    private val latestEpisodesUsecase: SearchLatestEpisodesUsecase
) {

    suspend fun findMediaId(query: String?): String? {
        val historyMediaId = historyUsecase.findMediaId(query)
        return historyMediaId ?: latestEpisodesUsecase.findMediaId(query)
    }
}
