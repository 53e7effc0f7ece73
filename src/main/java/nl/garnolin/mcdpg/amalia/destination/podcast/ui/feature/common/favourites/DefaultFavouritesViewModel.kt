/*
 * Connects the podcast UI to the favourite-series use case. It reads a series' favourite state as
 * a Flow and, on a toggle, saves or deletes the series. It then reports the new state to the
 * tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationFavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

internal class DefaultFavouritesViewModel(
    private val useCase: AmaliaPodcastDestinationFavouriteSeriesUseCase,
    private val trackingReducer: PodcastDestinationInteractionTrackingReducer
) : ViewModel(), PodcastFavouritesViewModel {
    override fun isFavourite(seriesId: String): Flow<Boolean> {
        return useCase.isFavourite(seriesId = seriesId)
    }

    override fun onToggleFavourite(
        favourite: Favourite,
        previousIsFavourite: Boolean
    ) {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared, and
        // this call returns before the save or delete finishes.
        viewModelScope.launch {
            // previousIsFavourite is the state before the click, so true means remove: the series
            // is deleted by id, then tracked with isFavourite = false, after the delete call
            // returns.
            if (previousIsFavourite) {
                useCase.deleteSeries(favourite.id)
                trackingReducer.onFavouriteClick(
                    favouriteId = favourite.id,
                    isFavourite = false
                )
            } else if (previousIsFavourite.not()) {
                useCase.saveSeries(favourite)
                trackingReducer.onFavouriteClick(
                    favouriteId = favourite.id,
                    isFavourite = true
                )
            }
        }
    }
}
