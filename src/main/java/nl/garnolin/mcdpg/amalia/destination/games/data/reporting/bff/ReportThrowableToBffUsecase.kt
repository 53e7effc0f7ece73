/*
 * Reports a throwable to the BFF as a log map that holds the wrapped throwable's string form under
 * exception_class.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

class ReportThrowableToBffUsecase(private val reportMapToBffUsecase: ReportMapToBffUsecase) {
    suspend operator fun invoke(throwable: Throwable, log: Map<String, String> = emptyMap()) {
        val bffThrowable = GamesDestinationBffThrowable(throwable)
        // Added last, exception_class overrides any key of the same name in log.
        reportMapToBffUsecase(
            log = log + mapOf("exception_class" to bffThrowable.toString())
        )
    }
}
