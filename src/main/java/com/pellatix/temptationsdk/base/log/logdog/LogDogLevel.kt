/*
 * Pairs each logging level with an Android log priority; Disabled uses Int.MAX_VALUE, higher than
 * any Android priority.
 */
package com.pellatix.temptationsdk.base.log.logdog

public enum class LogDogLevel(public val androidLogPriority: Int) {
    Debug(android.util.Log.DEBUG),
    Verbose(android.util.Log.VERBOSE),
    Info(android.util.Log.INFO),
    Warn(android.util.Log.WARN),
    Error(android.util.Log.ERROR),
    Disabled(Int.MAX_VALUE)
}
