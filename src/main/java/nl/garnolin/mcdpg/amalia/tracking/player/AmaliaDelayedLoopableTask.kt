package nl.garnolin.mcdpg.amalia.tracking.player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration

/**
 * This class executes a task after a given delay, with the possibility of starting, pausing, restarting this task.
 * The loop runs on the io dispatcher and executes its task on the main dispatcher that has been given to it.
 *
 * @param ioDispatcher The dispatcher the job is launched on
 * @param mainDispatcher The dispatcher the task is executed on
 * @param interval The delay interval at which task execution should start.
 * @param iterations The loop keeps running while its iteration count, starting at zero, does not exceed this value
 * @param task The task that should run after every interval
 */
class AmaliaDelayedLoopableTask private constructor(
    private val interval: Duration,
    private val iterations: Int,
    private val task: () -> Unit,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {

    private var taskJob: Job? = null

    private var currentIteration = 0
    private var loopStartTime = 0L

    /**
     * Milliseconds already waited in the current interval before a pause; subtracted on resume,
     * then reset.
     */
    private var ranIterationTime = 0L

    class Factory(
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher,
    ) {
        fun create(interval: Duration, iterations: Int, task: () -> Unit): AmaliaDelayedLoopableTask {
            return AmaliaDelayedLoopableTask(
                interval = interval,
                iterations = iterations,
                task = task,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
            )
        }
    }

    /**
     * A new scope on each access; only taskJob keeps a handle for cancelling.
     */
    private val io: CoroutineScope
        get() {
            return CoroutineScope(ioDispatcher)
        }

    fun pause() {
        // Not running (before start, after stop or a pause): there is no wait to keep.
        if (taskJob?.isActive != true) return
        taskJob?.cancel()
        taskJob = null
        // Keeps the elapsed wait so start resumes it: with a 10s interval, pausing after 4s leaves
        // a 6s wait.
        ranIterationTime += System.currentTimeMillis() - loopStartTime
    }

    /**
     * Resets progress, so the next start begins at iteration zero with a full interval.
     */
    fun stop() {
        ranIterationTime = 0L
        loopStartTime = 0L
        currentIteration = 0
        taskJob?.cancel()
        taskJob = null
    }

    fun start() {
        taskJob = io.launch {
            // Inclusive bound: iterations = 2 runs the task three times.
            while (currentIteration <= iterations) {
                loopStartTime = System.currentTimeMillis()
                val delayTime = interval.inWholeMilliseconds - ranIterationTime
                // A non-positive delay returns immediately.
                delay(delayTime)
                // The next interval is timed only after the task finishes.
                withContext(mainDispatcher) {
                    task.invoke()
                }
                ranIterationTime = 0L
                currentIteration++
            }
        }
    }
}
