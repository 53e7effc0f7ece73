/*
 * Wraps the shared favourites use cases for podcast series. Every call fixes the favourite type to
 * Series, so callers pass only the favourite or its id.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase

/**
 * Saves, removes and reads a podcast series as a favourite.
 */
internal class AmaliaPodcastDestinationFavouriteSeriesUseCase(
    private val getFavouriteStateUseCase: GetFavouriteStateUseCase,
    private val saveFavouriteUseCase: SaveFavouriteUseCase,
    private val deleteFavouriteUseCase: DeleteFavouriteUseCase,
) {
    suspend fun saveSeries(favourite: Favourite) = saveFavouriteUseCase(favourite, FavouriteType.Series)

    suspend fun deleteSeries(seriesId: String) = deleteFavouriteUseCase(favouriteId = seriesId, FavouriteType.Series)

    /**
     * Returns a Flow rather than a value; callers collect it to read the series' favourite state.
     */
    fun isFavourite(seriesId: String): Flow<Boolean> = getFavouriteStateUseCase.isFavourite(favouriteId = seriesId, type = FavouriteType.Series)
}
