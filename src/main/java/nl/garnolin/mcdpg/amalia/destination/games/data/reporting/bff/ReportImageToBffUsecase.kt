/*
 * Uploads a tagged bitmap through the games logs repository, along with a log map made of default
 * log data plus the caller's entries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

class ReportImageToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider
) {
    suspend operator fun invoke(tag: String, image: Bitmap, log: Map<String, String>) {
        // Caller entries sit on the right of the plus, so they override default entries that share
        // a key.
        logsRepository.postImage(tag = tag, image = image, logs = defaultLogDataProvider.log + log)
    }
}
