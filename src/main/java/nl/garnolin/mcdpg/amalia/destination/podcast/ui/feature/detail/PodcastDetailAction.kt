/*
 * Lists every user action on a series detail page as one sealed type, so the handler's when can
 * cover each case.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection

/**
 * What the user does on a series' detail page, handled by DetailPage.
 */
sealed interface PodcastDetailAction {
    /**
     * Plays by episode id, whereas PlayFirstEpisode carries nothing and leaves the choice of
     * episode to the handler.
     */
    data class PlayEpisode(val id: String) : PodcastDetailAction
    data object PlayFirstEpisode : PodcastDetailAction
    data class ShowEpisodeDetails(val episode: AmaliaPodcastDestinationEpisode) : PodcastDetailAction
    data class ShowHeroInfo(val hero: AmaliaPodcastDestinationDetailPageSection.Hero) : PodcastDetailAction
    data class ToggleBookmark(val episode: AmaliaPodcastDestinationEpisode) : PodcastDetailAction
    /**
     * Shares the series through its page share info, whereas ShareEpisode takes the episode
     * instead.
     */
    data class ShareSerie(val shareInfo: AmaliaPodcastDestinationDetailPageSection.ShareInfo) : PodcastDetailAction
    data class ShareEpisode(val episode: AmaliaPodcastDestinationEpisode) : PodcastDetailAction
    /**
     * Refresh carries no data.
     */
    data object Refresh : PodcastDetailAction
}
