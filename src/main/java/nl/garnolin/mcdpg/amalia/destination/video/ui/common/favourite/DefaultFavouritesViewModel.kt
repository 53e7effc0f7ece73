/*
 * Connects favourite shows to the UI. The favourite check passes the use case's flow straight
 * through, while each toggle runs in viewModelScope. Depending on the current state, a toggle
 * either deletes or saves the show, then reports the result to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFavouritesUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

internal class DefaultFavouritesViewModel(
    private val favouritesUseCase: AmaliaVideoFavouritesUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer
) : ViewModel(), FavouritesViewModel {

    override fun isFavouriteShow(showId: String): Flow<Boolean> =
        favouritesUseCase.isFavourite(showId)

    /**
     * isFavourite is the state before the click, so true means remove. Tracking receives the state
     * after the toggle. If the delete or save call throws, the tracking call is skipped.
     */
    override fun onToggleFavouriteShow(favourite: Favourite, isFavourite: Boolean) {
        viewModelScope.launch {
            if (isFavourite) {
                favouritesUseCase.deleteShow(favourite.id)
                trackingReducer.onFavouriteClick(favourite.id, false)
            } else {
                favouritesUseCase.saveShow(favourite)
                trackingReducer.onFavouriteClick(favourite.id, true)
            }
        }
    }
}
