/*
 * Combines PodcastPageMapper's reading of the page meta and heroes with DetailEpisodeMapper's
 * episodes into the sections a series' detail page lists.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.PodcastPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmark

/**
 * Maps the first page of a series: its hero, its share link, then its first episodes.
 */
internal class DetailPageMapper(
    private val pageMapper: PodcastPageMapper,
    private val episodeMapper: DetailEpisodeMapper,
) {
    fun mapToDetailPageItems(
        podcastSeriesId: String,
        page: PageComponent,
        bookmarks: List<MCDPGPodcastBookmark>,
        inProgress: List<HistoryItemInProgress>,
    ): List<AmaliaPodcastDestinationDetailPageSection> {
        val data = pageMapper.map(page)
        // Only the first hero becomes a section. Its series id comes from the caller's
        // podcastSeriesId rather than from the hero's link, and a null description or
        // call-to-action text becomes an empty string.
        val hero = data.featured.filterIsInstance<AmaliaPodcastHeroData>().firstOrNull()?.let {
            AmaliaPodcastDestinationDetailPageSection.Hero(
                seriesId = podcastSeriesId,
                title = it.title,
                description = it.description.orEmpty(),
                imageUrl = it.imageUrl,
                backgroundImageUrl = it.backgroundImageUrl,
                callToActionText = it.callToActionText.orEmpty(),
            )
        }
        // This section is present only when the page meta has a canonical URL.
        val share = data.shareInfo?.let { AmaliaPodcastDestinationDetailPageSection.ShareInfo(title = it.title, url = it.url) }
        // Only tiles directly in the page content become episodes; tiles nested in other
        // components are not reached.
        val episodes = page.content.filterIsInstance<TileComponent>().map {
            AmaliaPodcastDestinationDetailPageSection.Episode(episodeMapper.mapToDetailEpisode(it, bookmarks, inProgress))
        }
        // A missing hero or share section is dropped, so the list may start with episodes or be
        // empty.
        return listOfNotNull(hero, share) + episodes
    }
}
