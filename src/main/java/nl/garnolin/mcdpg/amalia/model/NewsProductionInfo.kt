/*
 * Wraps one NewsProduction under the JSON key "production".
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsProductionInfo(val production: NewsProduction)
