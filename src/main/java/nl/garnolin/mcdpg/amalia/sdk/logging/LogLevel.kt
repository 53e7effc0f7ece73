/*
 * Severity levels that callers pass to Logger.print to rank messages.
 */
package nl.garnolin.mcdpg.amalia.sdk.logging

enum class LogLevel {
    INFO,
    DEBUG,
    ERROR,
}
