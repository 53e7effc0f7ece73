/*
 * Bundles the three favourite callbacks a screen hands to its UI, so components can query and
 * change favourite state without holding the view model.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

data class FavouritesParameters(
    val isFavourite: (String) -> Flow<Boolean>,
    val onFavouriteClick: (Favourite) -> Unit,
    val onToggleFavourite: (Favourite, Boolean) -> Unit
) {
    companion object {
        /**
         * This is a no-op default: every series reads as not favourite, and clicks and toggles are
         * ignored.
         */
        val EMPTY = FavouritesParameters(
            isFavourite = { _ -> flowOf(false) },
            onFavouriteClick = { _ -> },
            onToggleFavourite = { _, _ -> }
        )
    }
}
