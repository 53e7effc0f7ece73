/*
 * Disclaimer component carrying a single text string.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class DisclaimerData(
    val text: String,
) : ComponentData
