package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Reads and toggles the user's favourite shows for the pages.
 */
interface FavouritesViewModel {
    fun isFavouriteShow(showId: String): Flow<Boolean>

    fun onToggleFavouriteShow(favourite: Favourite, isFavourite: Boolean)
}
