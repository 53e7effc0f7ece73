/*
 * Fetches the podcast home page and turns it into home sections. invoke pairs the fetched page
 * with the filtered in-progress history, combines that pair with the bookmarks flow, and hands all
 * three to mapPage. mapPage builds the leading sections and walks the page content, sending each
 * section to mapSection, which uses tilesOf to find tiles inside carousels. Episodes come from
 * history items and bookmarks through the two toEpisode overloads, and from tiles through the one
 * DetailEpisodeMapper this class keeps.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastEpisodeType
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.PodcastDestinationCreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaInProgressUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Builds the podcast home from the back end's page: its featured heroes as the hero block, then one
 * section a server section (albums as a grid or a row, highlights, episodes), with the My List
 * section first when bookmarking is on, and the listener's podcast episodes in progress where the
 * page places its continue-listening component. The page is fetched once a collection; bookmark
 * changes map it again.
 */
internal class AmaliaPodcastDestinationGetHomePageUseCase(
    private val api: PodcastDestinationApi,
    private val createBookmarksFlow: PodcastDestinationCreateBookmarksFlowUsecase,
    private val getInProgressItems: GetMediaInProgressUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
) {
    // an episode tile maps as on a series' page, with no saved progress
    private val episodeMapper = DetailEpisodeMapper()

    /**
     * combine emits only after both flows have emitted once. Every later bookmarks emission maps
     * the same fetched result and history again, and neither the page nor the history is read a
     * second time.
     */
    operator fun invoke(includeBookmarkSFeature: Boolean): Flow<AmaliaResult<List<AmaliaPodcastDestinationHomePageSection>>> =
        combine(flow { emit(api.getHome() to inProgress()) }, createBookmarksFlow(includeBookmarkSFeature)) { (result, inProgress), bookmarks ->
            result.map { mapPage(it, bookmarks, inProgress, includeBookmarkSFeature) }
        }

    /** A failed history lookup counts as an empty history, which hides the continue-listening section. */
    private suspend fun inProgress(): List<HistoryItemInProgress> = when (val result = getInProgressItems()) {
        is nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult.Success -> filterPodcasts.filterInProgress(result.value)
        is nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult.Failure -> emptyList()
    }

    private fun mapPage(component: Component, bookmarks: List<MCDPGPodcastBookmark>, inProgress: List<HistoryItemInProgress>, withBookmarks: Boolean): List<AmaliaPodcastDestinationHomePageSection> {
        // Anything but a PageComponent yields no sections at all, not even Bookmarks.
        val page = component as? PageComponent ?: return emptyList()
        // Only HeroComponent entries of featured count. Missing ids, titles, descriptions and
        // images become empty strings, while the call-to-action text stays null.
        val heroes = page.featured.orEmpty().filterIsInstance<HeroComponent>().map { hero ->
            AmaliaPodcastDestinationHeroSeries(
                id = hero.contentId.orEmpty(),
                name = hero.title.orEmpty(),
                description = hero.description.orEmpty(),
                podcastImageUrl = hero.posterImage?.buildUrl().orEmpty(),
                backgroundImageUrl = hero.backgroundImage?.buildUrl().orEmpty(),
                callToActionText = hero.callToActionText,
            )
        }
        // Bookmarks goes first, with an empty title, whenever withBookmarks is true, even if the
        // list is empty. The hero block follows under the page title only when at least one hero
        // was found.
        return listOfNotNull(
            AmaliaPodcastDestinationHomePageSection.Bookmarks("", bookmarks.map(::toEpisode)).takeIf { withBookmarks },
            AmaliaPodcastDestinationHomePageSection.HeroBlock(page.title.orEmpty(), heroes).takeIf { heroes.isNotEmpty() },
        ) + page.content.mapNotNull {
            // Server content keeps its order. Components other than sections and continue
            // listening are dropped, and so is any section mapSection can't type.
            when (it) {
                is SectionComponent -> mapSection(it, bookmarks)
                is ContinueListeningComponent -> AmaliaPodcastDestinationHomePageSection.ContinueListening(
                    it.title.orEmpty(), inProgress.map { item -> toEpisode(item, bookmarks) },
                ).takeIf { inProgress.isNotEmpty() }
                else -> null
            }
        }
    }

    /** A section takes the type of its first tile; a section without tiles, or of another type, is left out. */
    private fun mapSection(section: SectionComponent, bookmarks: List<MCDPGPodcastBookmark>): AmaliaPodcastDestinationHomePageSection? {
        val container = section.content.firstOrNull()
        // A grid's tiles are used directly, otherwise a carousel's. A section that is empty or
        // starts with any other component returns null, and later children of the section are
        // never read.
        val tiles = (container as? GridListComponent)?.content ?: (section.content.firstOrNull()?.let(::tilesOf) ?: return null)
        val title = section.title.orEmpty()
        // Non-tile children are dropped here, after the container has been chosen.
        val items = tiles.filterIsInstance<TileComponent>()
        // The first tile's type decides for the whole section, and every tile is mapped that way.
        // For example, a carousel whose first tile is an Album becomes an AlbumList even if later
        // tiles are Rows. An empty tile list gives null.
        return when (items.firstOrNull()?.type) {
            // Album and highlight tiles both map the asset id, title, subtitle and image URL, with
            // missing text as empty strings.
            TileComponent.Type.Album -> items.map { PodcastAlbum(it.assetIdString, it.title.orEmpty(), it.subTitle.orEmpty(), it.image?.buildUrl().orEmpty()) }
                .let { if (container is GridListComponent) AmaliaPodcastDestinationHomePageSection.AlbumGrid(title, it) else AmaliaPodcastDestinationHomePageSection.AlbumList(title, it) }
            TileComponent.Type.Highlight -> AmaliaPodcastDestinationHomePageSection.HighlightList(
                title, items.map { PodcastHighlight(it.assetIdString, it.title.orEmpty(), it.subTitle.orEmpty(), it.image?.buildUrl().orEmpty()) },
            )
            // Because the history passed is empty, these episodes get no position, and their
            // runtime comes from the tile's durationMs alone, else zero.
            TileComponent.Type.Single, TileComponent.Type.PodcastRowItem, TileComponent.Type.Row ->
                AmaliaPodcastDestinationHomePageSection.EpisodeList(title, items.map { episodeMapper.mapToDetailEpisode(it, bookmarks, emptyList()) })
            else -> null
        }
    }

    /**
     * Only the two carousel kinds yield tiles; anything else returns null, which makes mapSection
     * drop the section.
     */
    private fun tilesOf(component: Component): List<Component>? = when (component) {
        is nl.garnolin.mcdpg.amalia.destination.data.model.CarouselComponent -> component.content
        is nl.garnolin.mcdpg.amalia.destination.data.model.PodcastCarouselComponent -> component.content
        else -> null
    }

    /**
     * Builds a continue-listening episode with an empty podcast id and podcast title. For a total
     * of 1,800,000 ms and 600,000 ms elapsed, it reports 20 minutes left and a progress of 0.33.
     * It counts as bookmarked when a bookmark's mcId equals the history id.
     */
    private fun toEpisode(item: HistoryItemInProgress, bookmarks: List<MCDPGPodcastBookmark>) = AmaliaPodcastDestinationEpisode(
        id = item.id,
        podcastId = "",
        podcastTitle = "",
        title = item.title.orEmpty(),
        description = null,
        releaseDatetime = null,
        imageUrl = item.imageUrl,
        isBookmarked = bookmarks.any { it.mcId == item.id },
        runtime = item.totalTimeInMillis.milliseconds,
        currentPosition = item.elapsedTimeInMillis.milliseconds,
        type = AmaliaPodcastEpisodeType.Full,
    )

    /**
     * Bookmarks carry no length or position, so these episodes have zero runtime: progress is 0
     * and hasProgress is false.
     */
    private fun toEpisode(bookmark: MCDPGPodcastBookmark) = AmaliaPodcastDestinationEpisode(
        id = bookmark.mcId,
        podcastId = "",
        podcastTitle = bookmark.podcastTitle.orEmpty(),
        title = bookmark.title.orEmpty(),
        description = null,
        releaseDatetime = null,
        imageUrl = bookmark.imageUrl,
        isBookmarked = true,
        runtime = Duration.ZERO,
        currentPosition = Duration.ZERO,
        type = AmaliaPodcastEpisodeType.Full,
    )
}
