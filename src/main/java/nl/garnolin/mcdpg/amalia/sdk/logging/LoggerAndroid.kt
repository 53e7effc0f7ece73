/*
 * Sends log messages to Android's system log, translating each LogLevel into the matching
 * android.util.Log priority constant.
 */
package nl.garnolin.mcdpg.amalia.sdk.logging

import android.util.Log

class LoggerAndroid : Logger {

     override fun print(tag: String, message: String, level: LogLevel) {
        // Exhaustive when, so adding a LogLevel value won't compile until it is mapped here.
        val logLevel = when (level) {
            LogLevel.INFO -> Log.INFO
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.ERROR -> Log.ERROR

        }
        Log.println(logLevel, tag, message)
    }

    override fun getStackTraceString(throwable: Throwable?): String {
        return Log.getStackTraceString(throwable)
    }
}
