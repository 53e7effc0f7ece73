package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Loads a production's page. The first load of the overlay asks for the production as the first
 * item played; a refresh ([forceRefresh]) asks for it again as a later one.
 */
class AmaliaVideoProductionPageUseCase internal constructor(
    private val api: VideoDestinationApi,
    private val pageMapper: VideoPageMapper,
) {
    suspend operator fun invoke(
        productionId: String,
        forceRefresh: Boolean,
        pageConfig: AmaliaVideoPageConfig,
    ): AmaliaResult<AmaliaVideoPageData> =
        api.getProduction(productionId, !forceRefresh, pageConfig)
            .toPageData(pageMapper, pageConfig) { ProductionNotFoundException(productionId) }
}
