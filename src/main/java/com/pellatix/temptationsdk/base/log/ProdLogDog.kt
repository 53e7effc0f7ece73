/*
 * Follows the same path as the debug logger, but only calls whose level maps to the Android error
 * priority get through. Every other call returns before any formatting, so logcat and the delegate
 * see errors only, while breadcrumbs still reach any bound delegate.
 */
package com.pellatix.temptationsdk.base.log

import android.util.Log
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.domain.LogDelegate

internal object ProdLogDog : LogDogI {
    private const val ANDROID_PRIORITY_ERROR = 6
    var logDelegate: LogDelegate? = null

    override fun log(
        level: LogDogLevel,
        printToLogcat: Boolean,
        sendToDelegate: Boolean,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        val priority = level.getAndroidLogPriority()
        // For example, Warn maps to 5 and returns here, and Disabled maps to Int.MAX_VALUE and is
        // dropped too.
        if (priority != ANDROID_PRIORITY_ERROR) return

        val fullMessage = LogDog.formatMessage(message, throwable)
        if (printToLogcat) {
            Log.println(priority, tag, fullMessage)
        }
        if (sendToDelegate) {
            logDelegate?.log(tag, fullMessage, priority)
        }
    }

    override fun bindLogDelegate(logDelegate: LogDelegate) {
        this.logDelegate = logDelegate
    }

    override fun unbindLogDelegate() {
        this.logDelegate = null
    }

    override fun breadCrumb(message: String) {
        logDelegate?.breadCrumb(message)
    }
}
