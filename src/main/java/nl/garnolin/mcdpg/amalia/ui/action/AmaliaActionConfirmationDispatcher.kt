/*
 * Runs an action only after two calls: the first shows a long toast and opens a confirmation
 * window, and a second call inside that window runs the callback. A coroutine on the given
 * dispatcher closes the window after four seconds by resetting the stage flag.
 */
package nl.garnolin.mcdpg.amalia.ui.action

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AmaliaActionConfirmationDispatcher(
    private val applicationContext: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Volatile because the timeout coroutine writes this flag from a dispatcher thread.
     */
    @Volatile
    private var isInSecondStage: Boolean = false

    private val stageScope = CoroutineScope(ioDispatcher)
    private var stageJob: Job? = null

    /**
     * Only confirmationText is used in the first stage and only onActionConfirmed in the second.
     */
    operator fun invoke(confirmationText: String, onActionConfirmed: () -> Unit) {
        when {
            isInSecondStage.not() -> invokeFirstStage(confirmationText)
            isInSecondStage -> invokeSecondStage(onActionConfirmed)
        }
    }

    private fun invokeFirstStage(confirmationText: String) {
        isInSecondStage = true
        showConfirmationToast(confirmationText)
        startSecondStageTimeout()
    }

    private fun invokeSecondStage(onAction: () -> Unit) {
        stageJob?.cancel()
        isInSecondStage = false
        onAction()
    }

    private fun startSecondStageTimeout() {
        stageJob?.cancel()
        // With a first call at 0 s, a second call at 3 s runs the action, but a call at 5 s shows
        // the toast again instead.
        stageJob = stageScope.launch {
            delay(CONFIRMATION_TIMEOUT)
            isInSecondStage = false
        }
    }

    private fun showConfirmationToast(confirmationText: String) {
        Toast.makeText(applicationContext, confirmationText, Toast.LENGTH_LONG).show()
    }

    companion object {
        private val CONFIRMATION_TIMEOUT = 4.toDuration(DurationUnit.SECONDS)
    }
}
