package nl.garnolin.mcdpg.amalia.util.platform.logging

import nl.garnolin.mcdpg.amalia.sdk.ext.log as sdkLog

/**
 * Logs [message] through the SDK's logger, tagged with the caller's place in the code.
 */
fun Any.log(message: Any?, level: LogLevel = LogLevel.ERROR, throwable: Throwable? = null, e: Throwable? = null) =
    sdkLog(tag = null, message = message, level = level, throwable = throwable ?: e)

/** Logs [message] under [tag], where there is no object to log from. */
fun log(tag: String, message: Any?, throwable: Throwable? = null) = tag.sdkLog(tag = tag, message = message, throwable = throwable)
