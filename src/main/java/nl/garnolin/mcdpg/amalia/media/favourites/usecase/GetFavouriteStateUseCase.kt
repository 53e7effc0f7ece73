package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * Whether an id is among the stored favourites of a type, updated as favourites are saved or
 * deleted.
 */
class GetFavouriteStateUseCase internal constructor(private val favouriteDao: FavouriteDao) {

    fun isFavourite(favouriteId: String, type: FavouriteType): Flow<Boolean> =
        favouriteDao.getAllByType(type).map { favourites -> favourites.any { it.id == favouriteId } }.distinctUntilChanged()
}
