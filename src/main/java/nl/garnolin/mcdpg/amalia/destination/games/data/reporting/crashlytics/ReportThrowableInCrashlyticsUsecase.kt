/*
 * Writes the given map to Crashlytics as one log line, then records the throwable wrapped in
 * GamesDestinationCrashlyticsThrowable.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

internal class ReportThrowableInCrashlyticsUsecase(
    private val amaliaCrashlytics: AmaliaCrashlytics
) {
    operator fun invoke(throwable: Throwable, log: Map<String, String> = emptyMap()) {
        // The map is logged even when it is empty, and always before the exception is recorded.
        amaliaCrashlytics.log(log.toString())
        amaliaCrashlytics.recordException(GamesDestinationCrashlyticsThrowable(throwable))
    }
}
