/*
 * Detail-page entry for an episode that has footer and description, which Episode lacks, but no
 * titlePrefix or podcastName.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

data class DetailEpisode(
    val id: String,
    val title: String,
    val subtitle: String,
    val footer: String,
    val description: String,
    val imageUrl: String,
    val isPremium: Boolean,
) : DetailPageItem
