package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.TimeSource
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData

/**
 * currentTime is the time at construction; each call advances it by the time elapsed since then.
 */
internal class ProductionOverlayRefreshScheduler(
    private val currentTime: Instant = Clock.System.now(),
) {
    private val constructionMark = TimeSource.Monotonic.markNow()

    fun maybeScheduleRefresh(liveEvent: AmaliaVideoLiveEventData, scope: CoroutineScope, task: () -> Unit): Job? {
        val startDateTime = Instant.fromEpochMilliseconds(liveEvent.startDateTime)
        val now = currentTime + constructionMark.elapsedNow()
        return if (now < startDateTime) {
            scope.launch {
                // For example, a start 90 s after now gives a 90000 ms delay.
                delay((startDateTime - now).inWholeMilliseconds)
                task()
            }
        } else {
            null
        }
    }
}
