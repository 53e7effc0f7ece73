/*
 * Two logging switches, for analytics and ad tags, both off unless set.
 */
package nl.garnolin.mcdpg.amalia.core

data class LoggingSettings(
    val analyticsEnabled: Boolean = false,
    val adTagsEnabled: Boolean = false
)
