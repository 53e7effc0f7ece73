/*
 * Groups the favourite callbacks as plain function values that can be handed to UI code in place
 * of a view model.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

public data class FavouritesParameters(
    val isFavouriteShow: (String) -> Flow<Boolean>,
    val onFavouriteShowClick: (showItem: Favourite) -> Unit,
    val onToggleFavouriteShow: (showItem: Favourite, isFavourite: Boolean) -> Unit
) {
    public companion object {
        /**
         * No-op default: every show reports false, and both click callbacks ignore their
         * arguments.
         */
        public val EMPTY: FavouritesParameters = FavouritesParameters(
            isFavouriteShow = { _ -> flowOf(false) },
            onFavouriteShowClick = { _ -> },
            onToggleFavouriteShow = { _, _ -> }
        )
    }
}
