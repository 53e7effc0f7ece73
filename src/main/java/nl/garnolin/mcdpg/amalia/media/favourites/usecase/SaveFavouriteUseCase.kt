/*
 * Turns a Favourite into its entity for the local store, then sends the matching event with
 * isFavourite true.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto

/**
 * Stores a favourite on the device and reports it to the events back end.
 */
class SaveFavouriteUseCase internal constructor(
    private val favouriteDao: FavouriteDao,
    private val favouritesApi: FavouritesApi,
) {
    suspend operator fun invoke(favourite: Favourite, type: FavouriteType) {
        // The upsert runs first, so if trackFavourite throws, the favourite stays stored and the
        // exception reaches the caller. subtitle and episodeCount are not stored.
        favouriteDao.upsert(FavouriteEntity(id = favourite.id, type = type, mountpoint = favourite.mountpoint, title = favourite.title, imageUrl = favourite.imageUrl))
        favouritesApi.trackFavourite(FavouriteEventDto(id = favourite.id, type = type, isFavourite = true, mountpoint = favourite.mountpoint))
    }
}
