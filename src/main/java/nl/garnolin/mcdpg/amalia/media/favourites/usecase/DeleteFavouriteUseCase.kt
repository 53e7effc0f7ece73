package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto

/**
 * Removes a favourite from the device and reports the removal to the events back end.
 */
class DeleteFavouriteUseCase internal constructor(
    private val favouriteDao: FavouriteDao,
    private val favouritesApi: FavouritesApi,
) {
    suspend operator fun invoke(favouriteId: String, type: FavouriteType) {
        favouriteDao.delete(favouriteId, type)
        favouritesApi.trackFavourite(FavouriteEventDto(id = favouriteId, type = type, isFavourite = false))
    }
}
