package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

/**
 * Reports the destination's failures, such as a page that could not load, to the SDK's monitor.
 */
class AmaliaPodcastDestinationReporting(private val monitor: Monitor) {
    fun handleException(exception: Throwable) {
        monitor.sendException(exception)
    }
}
