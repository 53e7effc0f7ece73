/*
 * Maps logger levels to android.util.Log priorities and turns a throwable's stack trace into text.
 */
package com.pellatix.temptationsdk.base.log

import android.util.Log
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import java.io.PrintWriter
import java.io.StringWriter

internal fun LogDogLevel.getAndroidLogPriority(): Int {
    return when (this) {
        LogDogLevel.Verbose -> Log.VERBOSE
        LogDogLevel.Debug -> Log.DEBUG
        LogDogLevel.Info -> Log.INFO
        LogDogLevel.Warn -> Log.WARN
        LogDogLevel.Error -> Log.ERROR
        // No Log priority equals this value, so a priority filter such as the one in ProdLogDog
        // drops it.
        LogDogLevel.Disabled -> Int.MAX_VALUE
    }
}

internal fun Throwable.getStackTraceString(): String {
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
