package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * Usecase to report [Throwable] instances to the reporting service, with correct extra debug data.
 */
internal class ReportGamesDestinationPlayerExceptionUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
) {

    /**
     * Report exceptions to the reporting service, and include the game config debug data.
     *
     * @param throwable The [Throwable] to report.
     */
    suspend fun reportException(throwable: Throwable) {
        // The debug log of the current game page, empty when none has loaded.
        reporting.reportException(
            throwable,
            debugDataUsecase.getDebugLog(),
        )
    }
}
