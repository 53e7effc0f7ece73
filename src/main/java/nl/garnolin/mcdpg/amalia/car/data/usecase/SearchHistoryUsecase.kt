/*
 * Resolves a media id from playback history for a search query. findMediaId loads the history and
 * narrows it with filterPodcasts.filterHistory. It keeps at most 20 of the remaining items. With a
 * blank query it returns the most recently played item, otherwise a random title match. A failed
 * history load, an empty list or no match all give null.
 */
package nl.garnolin.mcdpg.amalia.car.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class SearchHistoryUsecase(
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase
) {

    private fun findLatestPlayedMediaId(mediaCards: List<HistoryEntity>): String? {
        // Returns null on an empty list; when several items share the newest timestamp, the
        // first of them wins.
        val latestMediaCard = mediaCards.maxByOrNull { it.timestamp }

        return latestMediaCard?.mediaId
    }

    // Picks one of the history items whose title matches the query
    private fun findMediaIdByQuery(mediaCards: List<HistoryEntity>, query: String): String? {
        // The query is never blank here, so items with a null title never match. When several
        // titles match, for example two containing "news", repeated calls may return different
        // ids.
        return mediaCards
            .filter { it.title.orEmpty().contains(query, ignoreCase = true) }
            .shuffled()
            .firstOrNull()?.mediaId
    }

    private fun findMediaIdFromData(mediaCards: List<HistoryEntity>, query: String?): String? {
        // isNullOrBlank covers null, empty and whitespace-only queries such as "  ", and all of
        // them fall back to the latest played item.
        return if (query.isNullOrBlank()) {
            findLatestPlayedMediaId(mediaCards)
        } else {
            findMediaIdByQuery(mediaCards, query)
        }
    }

    suspend fun findMediaId(query: String?): String? {
        val result = getHistory()
        return when (result) {
            is AmaliaResult.Success ->
                findMediaIdFromData(
                    filterPodcasts.filterHistory(result.value).take(MAX_HISTORY_ITEMS),
                    query
                )
            is AmaliaResult.Failure -> null
        }
    }

    companion object {
        private const val MAX_HISTORY_ITEMS = 20
    }
}
