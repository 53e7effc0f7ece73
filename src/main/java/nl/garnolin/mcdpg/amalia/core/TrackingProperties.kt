/*
 * Immutable brand short name and product string, compared by value.
 */
package nl.garnolin.mcdpg.amalia.core

data class TrackingProperties(
    val brandShort: String,
    val product: String
)
