/*
 * Sends one log record to the games logs repository as a single-element list: the default log data
 * merged with the caller's map.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

class ReportMapToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider
) {
    suspend operator fun invoke(log: Map<String, String>) {
        // Where keys repeat, the caller's value wins over the default one.
        logsRepository.postLogs(logs = listOf(defaultLogDataProvider.log + log))
    }
}
