/*
 * Holds seven read-only values for one episode, and data-class equality compares every one of
 * them.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

data class Episode(
    val id: String,
    val titlePrefix: String,
    val title: String,
    val subtitle: String,
    val podcastName: String,
    val imageUrl: String,
    val isPremium: Boolean,
)
