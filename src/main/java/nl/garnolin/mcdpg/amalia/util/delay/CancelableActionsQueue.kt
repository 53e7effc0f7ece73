/*
 * Holds actions back until a delay ends, then runs them in order on the main dispatcher. After
 * that, each new action runs at once. The delay starts at construction, and instances come from
 * Factory.create. Canceling while the delay or queued actions are still pending drops those
 * actions and every later one.
 */
package nl.garnolin.mcdpg.amalia.util.delay

import androidx.annotation.MainThread
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CancelableActionsQueue private constructor(
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    delayTime: Duration,
) {
    private val actions = mutableListOf<() -> Unit>()

    /**
     * Launched at construction. The delay is waited out on the IO dispatcher, and the queue then
     * drains back on the main dispatcher.
     */
    private val initialJob = CoroutineScope(mainDispatcher).launch {
        withContext(ioDispatcher) { delay(delayTime) }
        invokeActions()
    }

    private var isCanceledPrematurely: Boolean = false

    private fun invokeActions() {
        while (actions.isNotEmpty()) {
            val action = actions.removeFirst()
            action()
        }
    }

    @MainThread
    fun cancel() {
        // Set if the delay was still running or actions were still waiting, and then later invoke
        // calls drop their action.
        isCanceledPrematurely = initialJob.isActive || actions.isNotEmpty()
        initialJob.cancel()
        actions.clear()
    }

    @MainThread
    fun invoke(action: () -> Unit) {
        if (!isCanceledPrematurely) {
            actions.add(action)
        }
        // Drains immediately once the delay is over. For example, with a 300 ms delay, an invoke
        // at 500 ms runs its action at once, while one at 100 ms waits in the list.
        if (!initialJob.isActive) {
            invokeActions()
        }
    }

    class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher,
    ) {
        fun create(delayTime: Duration): CancelableActionsQueue {
            return CancelableActionsQueue(
                mainDispatcher = mainDispatcher,
                ioDispatcher = ioDispatcher,
                delayTime = delayTime,
            )
        }
    }
}
