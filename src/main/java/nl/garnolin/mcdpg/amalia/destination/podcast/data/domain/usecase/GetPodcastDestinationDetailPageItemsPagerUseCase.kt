package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import androidx.paging.Pager
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

public class GetPodcastDestinationDetailPageItemsPagerUseCase internal constructor(
    private val pagingSourceFactory: PodcastDetailPagePagingSource.Factory
) {
    /**
     * @param id The id to get [DetailPageItem]s for
     * @return Pager of type [DetailPageItem]
     */
    public operator fun invoke(id: String): Pager<Int, DetailPageItem> {
        // Each call creates a new paging source for the given id and wraps it in a Pager, so
        // nothing is shared between calls.
        return pagingSourceFactory.createPagingSource(id)
            .toPager()
    }
}
