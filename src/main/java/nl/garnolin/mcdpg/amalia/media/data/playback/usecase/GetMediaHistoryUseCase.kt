package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * The played media items, newest first; a failed read of the history is a Failure.
 */
class GetMediaHistoryUseCase(private val playerHistoryRepository: PlayerHistoryRepository) {

    suspend operator fun invoke(): AmaliaResult<List<HistoryEntity>> = try {
        AmaliaResult.Success(playerHistoryRepository.getHistory())
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }
}
