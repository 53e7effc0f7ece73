/*
 * Fetches one show page and maps it to page data. A 4xx answer from the API becomes a
 * ShowNotFoundException for that show id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ShowNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Loads the show page with the given id.
 */
class AmaliaVideoShowPageUseCase internal constructor(
    private val api: VideoDestinationApi,
    private val pageMapper: VideoPageMapper,
) {
    /**
     * Other failures pass through as they are, and successes are mapped with the given page
     * config.
     */
    suspend operator fun invoke(showId: String, pageConfig: AmaliaVideoPageConfig): AmaliaResult<AmaliaVideoPageData> =
        api.getShowPage(showId, pageConfig).toPageData(pageMapper, pageConfig) { ShowNotFoundException(showId) }
}
