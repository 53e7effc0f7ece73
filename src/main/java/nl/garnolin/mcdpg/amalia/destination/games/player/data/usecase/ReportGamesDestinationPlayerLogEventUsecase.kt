package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * Usecase to report log events to the reporting service, with correct extra debug data.
 */
internal class ReportGamesDestinationPlayerLogEventUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
) {

    /**
     * Report log events to the reporting service, and include the game config debug data.
     *
     * @param eventName The event name to report.
     */
    suspend fun reportEvent(eventName: String) {
        // The debug log of the current game page, empty when none has loaded.
        reporting.reportEvent(
            eventName,
            debugDataUsecase.getDebugLog(),
        )
    }
}
