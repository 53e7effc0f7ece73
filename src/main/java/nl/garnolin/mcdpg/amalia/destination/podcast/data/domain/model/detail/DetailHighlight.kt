/*
 * Detail-page highlight entry that keeps separate URLs for its main image and its background
 * image.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

data class DetailHighlight(
    val superTitle: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val backgroundImageUrl: String,
) : DetailPageItem
