/*
 * Fetches the page listing the shows and maps it with the shared page mapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Loads the page of all shows.
 */
class AmaliaVideoShowsPageUseCase internal constructor(
    private val api: VideoDestinationApi,
    private val pageMapper: VideoPageMapper,
) {
    /**
     * This does not go through toPageData, so a 4xx answer stays the API's own failure rather than
     * becoming a not-found error.
     */
    suspend operator fun invoke(pageConfig: AmaliaVideoPageConfig): AmaliaResult<AmaliaVideoPageData> =
        when (val result = api.getShows(pageConfig)) {
            is AmaliaResult.Success -> AmaliaResult.Success(pageMapper.map(result.value, pageConfig))
            is AmaliaResult.Failure -> result
        }
}
