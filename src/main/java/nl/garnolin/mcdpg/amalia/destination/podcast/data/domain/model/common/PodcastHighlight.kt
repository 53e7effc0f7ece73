/*
 * Read-only highlight record of four strings, and data-class equality compares all four.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

data class PodcastHighlight(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String,
)
