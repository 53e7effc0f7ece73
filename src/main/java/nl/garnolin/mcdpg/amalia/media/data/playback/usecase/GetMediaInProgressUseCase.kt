/*
 * Lists history items that are partly played. It fetches the media history and pairs each item
 * with its saved position and duration from the player history repository. It then keeps only
 * items whose progress lies strictly between the bounds below and that are long enough, with
 * enough time left. A failed history fetch is returned as is.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

class GetMediaInProgressUseCase(
    private val getHistory: GetMediaHistoryUseCase,
    private val playerHistoryRepository: PlayerHistoryRepository
) {

    /**
     * Position and duration are looked up per item by its key, one repository call each.
     */
    suspend operator fun invoke(): AmaliaResult<List<HistoryItemInProgress>> {
        val mediaHistory = getHistory()
        val historyItems = when (mediaHistory) {
            is AmaliaResult.Success -> mediaHistory.value.map { item ->
                HistoryItemInProgress(
                    item.mediaId,
                    item.title,
                    item.poster,
                    item.sourceType,
                    playerHistoryRepository.getSavedProgressPosition(item.key),
                    playerHistoryRepository.getDuration(item.key),
                    item.isPremium
                )
            }.filter { item ->
                val percentProgress = item.progressFraction * 100
                // All bounds are strict: an item at exactly 5% or 95% progress is dropped, as is
                // one lasting exactly one minute or with exactly 45 s left.
                percentProgress > progressPercentMin && percentProgress < progressPercentMax
                        && item.totalDurationDuration > minTotalDuration
                        && item.remainingDuration > minRemainingDuration
            }

            is AmaliaResult.Failure -> return mediaHistory
        }
        return AmaliaResult.Success(historyItems)
    }

    private companion object {
        @Deprecated("Will be removed together with legacy History UI")
        const val progressPercentMin = 5f
        @Deprecated("Will be removed together with legacy History UI")
        const val progressPercentMax = 95f
        @Deprecated("Will be removed together with legacy History UI")
        val minTotalDuration = 1.toDuration(DurationUnit.MINUTES)
        @Deprecated("Will be removed together with legacy History UI")
        val minRemainingDuration = 45.toDuration(DurationUnit.SECONDS)
    }
}
