/*
 * Routes games-destination reports to use cases: events and images go only to the BFF, while
 * exceptions go first to Crashlytics and then to the BFF. Each method hands the caller's log map
 * on, adding only the keys it needs.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase

class AmaliaGamesDestinationReporting internal constructor(
    private val reportThrowableInCrashlyticsUsecase: ReportThrowableInCrashlyticsUsecase,
    private val reportThrowableToBffUsecase: ReportThrowableToBffUsecase,
    private val reportImageToBffUsecase: ReportImageToBffUsecase,
    private val reportMapToBffUsecase: ReportMapToBffUsecase
) {
    suspend fun reportEvent(eventName: String, log: Map<String, String> = emptyMap()) {
        // The event_name pair sits on the right of the plus, so it replaces any event_name key the
        // caller put in log; for example, log {event_name=a} with eventName b sends b.
        reportMapToBffUsecase(log + mapOf("event_name" to eventName))
    }

    suspend fun reportException(throwable: Throwable, log: Map<String, String> = emptyMap()) {
        // The two calls run in sequence, so if the Crashlytics report throws, the BFF report is
        // never made.
        reportThrowableInCrashlyticsUsecase(throwable, log)
        reportThrowableToBffUsecase(throwable, log)
    }

    suspend fun reportImage(tag: String, image: Bitmap, log: Map<String, String>) {
        reportImageToBffUsecase.invoke(tag, image, log)
    }
}
