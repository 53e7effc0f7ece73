/*
 * Runs a one-shot countdown that starts as soon as it is built and runs onFinish after future
 * milliseconds unless kill() came first.
 */
package nl.garnolin.mcdpg.amalia.core.core.helper

import android.os.CountDownTimer

internal class KillableTimer(
    var future: Long,
    var onFinish: Runnable?,
) : CountDownTimer(future, Long.MAX_VALUE) {

    var killed: Boolean = false

    init {
        start()
    }

    fun kill() {
        // The flag stops a finish callback that is already queued from running after cancel.
        killed = true
        onFinish = null
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!killed) onFinish?.run()
    }
}
