/*
 * Gives the video pages one entry point for errors and passes them on to the crash handler.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.reporting

import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics.VideoDestinationCrashlyticsHandler

/**
 * Reports the errors of the video pages;
 */
class AmaliaVideoDestinationReporting internal constructor(
    private val crashlyticsHandler: VideoDestinationCrashlyticsHandler,
) {
    /**
     * Records any throwable as it is, with nothing filtered out.
     */
    fun handleException(throwable: Throwable) {
        crashlyticsHandler.recordException(throwable)
    }
}
