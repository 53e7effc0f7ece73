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
        // The event waits on getDebugLog, so it is only sent once the current game's debug data
        // resolves or the flow ends.
        reporting.reportEvent(
            eventName,
            debugDataUsecase.getDebugLog(),
        )
    }
}
