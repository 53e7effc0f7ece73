package nl.garnolin.mcdpg.amalia.sdk.ext

import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.logging.LogLevel
import nl.garnolin.mcdpg.amalia.sdk.logging.Logger

/**
 * Whether the log tag starts with a clickable "(file:line)" reference to the caller.
 */
var clickableTagsEnabled = true

/**
 * This is the tag "AmaliaSDK" that is listed in Android Studio.
 */
private const val PROJECT_NAME = "AmaliaSDK"

var counterEnabled = true
private var counter = 0
private val loggingEnabled = false

/**
 * Stack frame that createTag reads as the caller. Adding or removing calls between the logging
 * call and createTag shifts it.
 */
private const val MEANINGFUL_STACK_INDEX = 6

/**
 * Builds the log prefix from the caller's file and line, the running log counter and the optional tag.
 */
private fun createTag(message: Any?, index: Int): String {
    val openingBrace = "("
    val closingBrace = ")"

    // Throws when the stack holds no frame at index.
    val className =
        if (clickableTagsEnabled) Thread.currentThread().stackTrace[index].let { call -> "$openingBrace${call.fileName}:${call.lineNumber}$closingBrace" } else ""

    val count = if (counterEnabled) "$openingBrace$counter$closingBrace" else ""

    // Example: "(Player.kt:42)(3)[Ads]: ". Each part is left out when disabled or null.
    return (className + count + if (message != null) "[$message]" else "") + ": "
}

/**
 * Methods for printing with the built-in logger
 */
fun Any.log(message: Any?, level: LogLevel = LogLevel.ERROR, throwable: Throwable? = null) {
    log(tag = null, message = message, level = level, throwable = throwable)
}

fun Any.log(
    tag: Any? = null,
    message: Any?,
    level: LogLevel = LogLevel.ERROR,
    index: Int = MEANINGFUL_STACK_INDEX,
    throwable: Throwable? = null,
) {
    if (!loggingEnabled) return

    val logger = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
        .get<Logger>()
    // Incremented before the tag is built, so the first logged message shows (1).
    counter++
    val stackTraceString = logger.getStackTraceString(throwable)
    logger.print(PROJECT_NAME, createTag(tag, index) + message + "\n" + stackTraceString, level)
}
