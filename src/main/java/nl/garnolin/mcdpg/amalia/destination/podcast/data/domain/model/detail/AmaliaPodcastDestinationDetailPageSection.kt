package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode

/**
 * One section of a series' detail page: its hero, its share link, or one of its episodes.
 */
sealed interface AmaliaPodcastDestinationDetailPageSection {
    data class Hero(
        val seriesId: String,
        val title: String,
        val description: String,
        val imageUrl: String,
        val backgroundImageUrl: String,
        val callToActionText: String,
    ) : AmaliaPodcastDestinationDetailPageSection

    data class ShareInfo(val title: String, val url: String) : AmaliaPodcastDestinationDetailPageSection

    data class Episode(val episodeData: AmaliaPodcastDestinationEpisode) : AmaliaPodcastDestinationDetailPageSection
}
