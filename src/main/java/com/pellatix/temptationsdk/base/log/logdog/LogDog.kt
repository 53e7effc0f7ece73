/*
 * Process-wide logging front. verbose, info and warn do nothing until logger is set, and the two
 * flags choose where each message goes.
 */
package com.pellatix.temptationsdk.base.log.logdog

import com.pellatix.temptationsdk.base.log.LogDogI
import com.pellatix.temptationsdk.base.log.getStackTraceString

/**
 * The SDK's logger: which LogDog logs (debug or prod) and where to (logcat, the host's delegate).
 */
object LogDog {
    var logger: LogDogI? = null
    var shouldLogToDelegate = false
    var shouldLogToConsole = false

    /**
     * The flags are read at call time, so changing them affects only later messages.
     */
    fun log(logger: LogDogI, tag: String, message: String, throwable: Throwable?, level: LogDogLevel) =
        logger.log(level, shouldLogToConsole, shouldLogToDelegate, tag, message, throwable)

    /**
     * Adds the throwable's stack trace after a newline; with no throwable, the message is returned
     * unchanged.
     */
    fun formatMessage(message: String, throwable: Throwable?): String =
        if (throwable == null) message else message + "\n" + throwable.getStackTraceString()

    fun verbose(tag: String, message: String) = logger?.let { log(it, tag, message, null, LogDogLevel.Verbose) }
    fun info(tag: String, message: String) = logger?.let { log(it, tag, message, null, LogDogLevel.Info) }
    fun warn(tag: String, message: String, throwable: Throwable? = null) = logger?.let { log(it, tag, message, throwable, LogDogLevel.Warn) }
}
