package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

/**
 * What the episode page shows: loading, an error, or the episode's hero with its share and
 * bookmark state.
 */
sealed interface PodcastEpisodePageState {
    data object Loading : PodcastEpisodePageState
    data object Error : PodcastEpisodePageState
    data class Content(val heroData: AmaliaPodcastHeroData, val shareRequest: ShareRequest?, val isBookmarked: Boolean) : PodcastEpisodePageState
}
