/*
 * Read-only album record whose episode count is kept as a String, not a number.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

data class PodcastAlbum(
    val id: String,
    val name: String,
    val episodeCountText: String,
    val imageUrl: String,
)
