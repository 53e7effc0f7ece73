/*
 * Builds a paged stream of podcast detail-page sections by combining three flows: paged components
 * for one series, the current bookmarks, and the podcast items in progress. Whenever any of the
 * three emits, combine reruns the transform on the latest value of each. Every component in the
 * current PagingData is then mapped again against the current bookmarks and progress. A
 * PageComponent expands to the sections the page mapper returns, a TileComponent becomes exactly
 * one Episode section, and any other component is logged and dropped. The caller's CoroutineScope
 * bounds how long loaded pages stay cached.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.PodcastDestinationCreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaInProgressUseCase as GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Use case for retrieving podcast detail page in paged format.
 *
 * @param pagingSourceFactory Factory for creating the podcast detail pages.
 * @param createBookmarksFlow Factory for creating the podcast bookmarks.
 * @param getInProgressItems Use case for retrieving podcasts in progress.
 * @param filterPodcasts Use case for filtering podcasts.
 * @param detailPageMapper Mapper for converting components to podcast detail page sections.
 * @param detailEpisodeMapper mapper for converting components to [AmaliaPodcastDestinationDetailPageSection.Episode]
 *
 * @see PodcastDetailPagePagingSource
 * @see DetailPageMapper
 * @see DetailEpisodeMapper
 * @see PodcastDestinationCreateBookmarksFlowUsecase
 * @see GetInProgressMediaUseCase
 * @see AmaliaFilterPodcastsUseCase
 */
internal class AmaliaPodcastDestinationGetDetailPageUseCase(
    private val pagingSourceFactory: PodcastDetailPagePagingSource.Factory,
    private val createBookmarksFlow: PodcastDestinationCreateBookmarksFlowUsecase,
    private val getInProgressItems: GetInProgressMediaUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val detailPageMapper: DetailPageMapper,
    private val detailEpisodeMapper: DetailEpisodeMapper,
) {
    /**
     * getInProgressItems runs once per collection. A Failure becomes an empty list, so this flow
     * still emits a first value and combine, which waits for every source to emit, is not held
     * back.
     */
    private fun createAllInProgressFlow(): Flow<List<HistoryItemInProgress>> =
        flow {
            val inProgress =
                when (val result = getInProgressItems()) {
                    is AmaliaResult.Success -> result.value
                    is AmaliaResult.Failure -> emptyList()
                }
            // Only the list returned by filterPodcasts is emitted, so the mappers see the filtered
            // history rather than the raw result.
            emit(filterPodcasts.filterInProgress(inProgress))
        }

    /**
     * The Pager asks the paging source for pages of 15, and its lambda builds a new source for the
     * id whenever one is needed. cachedIn(scope) keeps loaded pages for the scope's lifetime, so
     * collecting again reuses them instead of reloading from the first page.
     */
    private fun createPagedItemsFlow(
        id: String,
        scope: CoroutineScope,
    ): Flow<PagingData<Component>> =
        Pager(
            config = PagingConfig(pageSize = 15),
            pagingSourceFactory = { pagingSourceFactory.createPagingSource(id) },
        ).flow.cachedIn(scope)

    /**
     * Changing bookmarks or progress does not reload pages. It only remaps the cached PagingData,
     * because combine reuses the latest paging emission.
     */
    operator fun invoke(
        podcastSeriesId: String,
        isBookmarkingEnabled: Boolean,
        scope: CoroutineScope,
    ): Flow<PagingData<AmaliaPodcastDestinationDetailPageSection>> =
        combine(
            createPagedItemsFlow(podcastSeriesId, scope),
            createBookmarksFlow(isBookmarkingEnabled),
            createAllInProgressFlow(),
        ) { pagingData, bookmarks, inProgress ->
            pagingData.flatMap { component ->
                when (component) {
                    is PageComponent -> detailPageMapper.mapToDetailPageItems(podcastSeriesId, component, bookmarks, inProgress)
                    is TileComponent -> listOf(AmaliaPodcastDestinationDetailPageSection.Episode(detailEpisodeMapper.mapToDetailEpisode(component, bookmarks, inProgress)))
                    else -> {
                        // Only the component name is logged, which is enough to tell which
                        // unexpected type arrived.
                        log("Unexpected component type: ${component.componentName}")
                        // An empty list removes this component from the paged output instead of
                        // failing the whole stream.
                        emptyList()
                    }
                }
            }
        }
}
