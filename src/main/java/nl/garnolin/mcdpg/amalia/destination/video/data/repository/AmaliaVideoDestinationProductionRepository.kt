/*
 * Fetches one production page, optionally with its sidebar, and maps it into its components plus
 * the id of the production to autoplay next. The show title comes from the first video player in
 * the featured list and is handed to the component mapper. The next id comes from the autoplay
 * link of the first mapped video production and is extracted by the URL parser. HTTP 404 and 422
 * become a production-not-found error that carries the requested id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository

import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.VideoPlayerComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ProductionComponents
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.ProductionIdUrlParser
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * Repository is used for to get production data from Amalia API.
 *
 * @see getProductions
 */
public class AmaliaVideoDestinationProductionRepository(
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationComponentMapper: ComponentMapper,
    private val productionIdUrlParser: ProductionIdUrlParser,
) {

    /**
     * Returns null when there is no video production, when it has no autoplay link, or when that
     * link holds no link value. Otherwise the parser's result for the link is returned.
     */
    private fun getAutoPlayNextId(productionData: List<ComponentData>): String? {
        val videoProduction = productionData
            .filterIsInstance<VideoProductionData>()
            .firstOrNull()
        val nextProductionLink = videoProduction?.autoPlayNextLink?.link
        return nextProductionLink?.let { link -> productionIdUrlParser.getId(link) }
    }

    public suspend fun getProductions(
        productionId: String,
        includeSidebar: Boolean = false,
    ): AmaliaResult<ProductionComponents> {
        val productions = videoDestinationApi.getProductions(productionId, includeSidebar)
        return when (productions) {
            is AmaliaResult.Success -> {
                // A successful response that is not a page component yields the shared empty
                // ProductionComponents rather than an error.
                val pageData = when (val component = productions.value) {
                    is PageComponent -> {
                        // Each step of this chain is null-safe. A missing featured list, no video
                        // player in it, or a player without a production or show all yield a null
                        // title, and the mapper still receives that null.
                        val showTitle = component.featured
                            ?.filterIsInstance<VideoPlayerComponent>()
                            ?.firstOrNull()
                            ?.production
                            ?.show
                            ?.title

                        val data = videoDestinationComponentMapper.mapPageComponent(
                            component,
                            showTitle,
                        )
                        // This id is derived from the mapped data, so it can only be computed
                        // after mapping.
                        val autoPlayNextId = getAutoPlayNextId(data)
                        ProductionComponents(autoPlayNextId, data)
                    }

                    else -> ProductionComponents.empty
                }
                AmaliaResult.Success(pageData)
            }

            is AmaliaResult.Failure -> {
                val error = when (val networkError = productions.e) {
                    is AmaliaNetworkException.HttpError -> {
                        // For example, a 422 for the id "abc" becomes
                        // ProductionNotFoundException("abc"), while a 500 or a non-HTTP network
                        // error passes through unchanged.
                        when (networkError.errorCode) {
                            404, // Not Found
                            422, // Unprocessable Entity
                            -> ProductionNotFoundException(productionId)

                            else -> networkError
                        }
                    }

                    else -> networkError
                }
                AmaliaResult.Failure(error)
            }
        }
    }
}
