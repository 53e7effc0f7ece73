package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData

/**
 * currentTime is fixed at construction, so delays count from then, not from each call.
 */
internal class ProductionOverlayRefreshScheduler(
    private val currentTime: Instant = Clock.System.now(),
) {
    fun maybeScheduleRefresh(liveEvent: AmaliaVideoLiveEventData, scope: CoroutineScope, task: () -> Unit): Job? {
        val startDateTime = Instant.fromEpochMilliseconds(liveEvent.startDateTime)
        return if (currentTime < startDateTime) {
            scope.launch {
                // For example, a start 90 s after currentTime gives a 90000 ms delay.
                delay((startDateTime - currentTime).inWholeMilliseconds)
                task()
            }
        } else {
            null
        }
    }
}
