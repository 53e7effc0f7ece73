/*
 * Holds optional tracking properties and a login check that defaults to false.
 */
package nl.garnolin.mcdpg.amalia.core

data class TrackingSettings(
    val trackingProperties: TrackingProperties? = null,
    val isLoggedInProvider: () -> Boolean = { false }
)
