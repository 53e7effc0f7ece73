package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Reads and toggles whether a series is a favourite; the pages' view models delegate to
 * DefaultFavouritesViewModel.
 */
interface PodcastFavouritesViewModel {
    fun isFavourite(seriesId: String): Flow<Boolean>

    fun onToggleFavourite(favourite: Favourite, previousIsFavourite: Boolean)
}
