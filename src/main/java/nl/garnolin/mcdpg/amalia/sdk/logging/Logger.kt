package nl.garnolin.mcdpg.amalia.sdk.logging

/**
 * Writes developer-friendly, human-readable log messages.
 */
interface Logger {
    /**
     * Print [message] under [tag] at the given [level].
     */
    fun print(tag: String, message: String, level: LogLevel)
    /**
     * Renders a throwable's stack trace as text that can be logged.
     */
    fun getStackTraceString(throwable: Throwable?): String
}
