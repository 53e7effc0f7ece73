/*
 * Runs a callback repeatedly, waiting a fixed interval before each run. The wait happens on a
 * coroutine context the caller chooses, and the callback itself runs on the main dispatcher.
 * Progress lives in three fields that start, pause and stop share under the instance lock: the
 * iteration count, the start time of the current wait, and how much of the interval was already
 * waited. Instances come from the Factory; start begins or resumes the loop, pause keeps progress,
 * and stop resets it.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Task that can be started in coroutine, to be able to pause and resume if needed.
 */
public class AmaliaDelayedLoopableTask private constructor(
    private val interval: Duration,
    private val iterations: Int,
    private val task: () -> Unit,
    private val coroutineContext: CoroutineContext,
    private val mainDispatcher: CoroutineDispatcher,
) {

    private var taskJob: Job? = null

    private val scope: CoroutineScope
        get() = CoroutineScope(coroutineContext)

    private var currentIteration = 0

    /**
     * Written by the loop coroutine and read by pause on the caller's thread.
     */
    @Volatile
    private var loopStartTime: Long = 0L
    /**
     * Milliseconds of the current interval already waited before pauses; this is subtracted from
     * the next delay.
     */
    private var ranIterationTime: Long = 0L

    /**
     * Is loopable task currently running.
     */
    public val isRunning: Boolean
        get() = taskJob?.isActive == true

    /**
     * Pauses iteration.
     * Does not reset iteration progress.
     */
    public fun pause() {
        synchronized(this) {
            if (taskJob?.isActive != true) return
            taskJob?.cancel()
            taskJob = null

            // Example: with a 1000 ms interval, pausing 300 ms into the wait stores 300, so a
            // later start waits only 700 ms.
            ranIterationTime += System.currentTimeMillis() - loopStartTime
        }
    }

    /**
     * Starts the loop, cancelling any running job and continuing from the current progress.
     */
    public fun start(): Unit = synchronized(this) {
        taskJob?.cancel()
        taskJob = null
        loopStartTime = System.currentTimeMillis()

        taskJob = scope.launch {
            // Counting continues from currentIteration, so a resumed loop carries on rather than
            // starting over.
            while (currentIteration <= iterations) {
                loopStartTime = System.currentTimeMillis()

                delay(interval.inWholeMilliseconds - ranIterationTime)

                withContext(mainDispatcher) {
                    task.invoke()
                }

                synchronized(this@AmaliaDelayedLoopableTask) {
                    // Checked under the lock so that, once pause or stop has cancelled the job,
                    // this run neither clears the stored progress nor counts the iteration.
                    ensureActive()
                    ranIterationTime = 0L
                    currentIteration++
                }
            }
        }
    }

    /**
     * Stops loop, removing all progress.
     */
    public fun stop() {
        synchronized(this) {
            ranIterationTime = 0L
            loopStartTime = 0L
            currentIteration = 0

            taskJob?.cancel()
            taskJob = null
        }
    }

    public class Factory internal constructor(
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher,
    ) {
        public fun create(
            coroutineContext: CoroutineContext = ioDispatcher,
            interval: Duration,
            iterations: Int,
            task: () -> Unit,
        ): AmaliaDelayedLoopableTask {
            return AmaliaDelayedLoopableTask(
                interval = interval,
                iterations = iterations,
                task = task,
                coroutineContext = coroutineContext,
                mainDispatcher = mainDispatcher,
            )
        }
    }
}
