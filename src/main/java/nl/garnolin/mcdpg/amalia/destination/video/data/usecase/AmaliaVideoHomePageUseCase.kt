/*
 * Builds a flow of home page results from a single API fetch mapped through toPageData. When
 * favourites are enabled, the fetch is combined with the list of favourite shows. Each new
 * favourites list then re-emits the same fetched page with a favourites carousel on top.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFavouritesData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Loads the home (featured) page; with favourites enabled, the user's favourite shows lead its
 * content and the page is emitted again whenever they change.
 */
class AmaliaVideoHomePageUseCase internal constructor(
    private val getFavouritesUseCase: GetFavouritesUseCase,
    private val api: VideoDestinationApi,
    private val pageMapper: VideoPageMapper,
) {
    operator fun invoke(pageConfig: AmaliaVideoPageConfig, favouritesEnabled: Boolean): Flow<AmaliaResult<AmaliaVideoPageData>> {
        // The flow is cold, so each collector makes its own getHome call. A 4xx answer becomes the
        // "No home page" IllegalStateException.
        val page = flow { emit(api.getHome(pageConfig).toPageData(pageMapper, pageConfig) { IllegalStateException("No home page") }) }
        // Without favourites, the flow emits exactly one result and the favourites source is never
        // collected.
        if (!favouritesEnabled) return page
        // combine waits for a first value from both flows, so nothing is emitted until favourites
        // arrive. Later favourite changes re-emit without fetching again.
        return combine(page, getFavouritesUseCase(FavouriteType.Show)) { result, favourites -> result.withFavourites(favourites) }
    }

    /**
     * Failures and empty favourites pass through unchanged. For example, two favourites on a page
     * of five widgets give six widgets, with the carousel first.
     */
    private fun AmaliaResult<AmaliaVideoPageData>.withFavourites(favourites: List<Favourite>): AmaliaResult<AmaliaVideoPageData> =
        if (this is AmaliaResult.Success && favourites.isNotEmpty()) {
            // The carousel gets no title, so its default heading is used.
            AmaliaResult.Success(value.copy(content = (listOf(AmaliaVideoFavouritesData(items = favourites.toImmutableList())) + value.content).toImmutableList()))
        } else {
            this
        }
}
