package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * The stored favourites of a type, with the title and image their tiles show, updated as
 * favourites are saved or deleted.
 */
class GetFavouritesUseCase internal constructor(private val favouriteDao: FavouriteDao) {

    operator fun invoke(type: FavouriteType): Flow<List<Favourite>> =
        favouriteDao.getAllByType(type).map { favourites -> favourites.map { Favourite(id = it.id, title = it.title.orEmpty(), imageUrl = it.imageUrl, mountpoint = it.mountpoint) } }
}
