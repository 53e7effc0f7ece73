package nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

/**
 * Hands the destination's errors to the SDK's crash monitor.
 */
internal class VideoDestinationCrashlyticsHandler(private val monitor: Monitor) {
    fun recordException(throwable: Throwable) = monitor.sendException(throwable)
}
