package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Queue for unified actions (or tasks):
 * If cancelled prematurely (cancel called in waiting delay) no action invocations are allowed.
 * If cancelled afterward, fully working, everything is the same as if instantiated manually.
 */
public class CancelableActionsQueue private constructor(
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    delayTime: Duration,
) {

    private val initialJob: Job

    private val actions = arrayListOf<() -> Unit>()

    private var isCanceledPrematurely = false

    init {
        // Waits on ioDispatcher, then runs queued actions on mainDispatcher.
        initialJob = CoroutineScope(mainDispatcher).launch {
            withContext(ioDispatcher) {
                delay(delayTime)
            }

            invokeActions()
        }
    }

    private fun invokeActions() {
        // Runs actions in insertion order, including actions added while draining.
        while (actions.isNotEmpty()) {
            actions.removeFirst().invoke()
        }
    }

    public fun cancel() {
        // Counts as premature if the delay was still running or actions were still waiting; later
        // invoke() calls are then dropped.
        isCanceledPrematurely = initialJob.isActive || actions.isNotEmpty()
        initialJob.cancel()

        actions.clear()
    }

    public fun invoke(action: () -> Unit) {
        if (!isCanceledPrematurely) {
            actions.add(action)
        }

        // Once the delay has ended or was cancelled, actions run at once on the caller's thread.
        if (!initialJob.isActive) {
            invokeActions()
        }
    }

    public class Factory internal constructor(
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher,
    ) {
        public fun create(delayTime: Duration): CancelableActionsQueue {
            return CancelableActionsQueue(
                mainDispatcher = mainDispatcher,
                ioDispatcher = ioDispatcher,
                delayTime = delayTime,
            )
        }
    }
}
