package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.flatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailHighlightMapper

public class GetPodcastDestinationDetailPageItemsPagerUseCase internal constructor(
    private val pagingSourceFactory: PodcastDetailPagePagingSource.Factory,
    private val detailHighlightMapper: DetailHighlightMapper,
    private val detailEpisodeMapper: DetailEpisodeMapper,
) {
    /**
     * @param id The id to get [DetailPageItem]s for
     * @return the paged [DetailPageItem]s: the series' hero as a highlight, then its episodes
     */
    public operator fun invoke(id: String): Flow<PagingData<DetailPageItem>> {
        // Each call creates a new paging source for the given id and wraps it in a Pager, so
        // nothing is shared between calls. The first page is the series' page, later ones its
        // next episode tiles.
        return Pager(PagingConfig(pageSize = 15)) { pagingSourceFactory.createPagingSource(id) }
            .flow
            .map { pagingData -> pagingData.flatMap(::mapItem) }
    }

    private fun mapItem(component: Component): List<DetailPageItem> = when (component) {
        is PageComponent ->
            component.featured.orEmpty().filterIsInstance<HeroComponent>().take(1).map(detailHighlightMapper::mapToDetailHighlight) +
                component.content.filterIsInstance<TileComponent>().map(detailEpisodeMapper::mapToDetailEpisode)
        is TileComponent -> listOf(detailEpisodeMapper.mapToDetailEpisode(component))
        else -> emptyList()
    }
}
