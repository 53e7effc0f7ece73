/*
 * Manages favourite shows. Saving and deleting each call the matching favourites use case, then
 * report the change through the platform message handler. The favourite check returns the state
 * use case's flow unchanged. Every call passes FavouriteType.Show.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

/**
 * Use case to handle the favorites of a video/show.
 */
public class AmaliaVideoFavouritesUseCase(
    private val getFavouriteStateUseCase: GetFavouriteStateUseCase,
    private val saveFavouriteUseCase: SaveFavouriteUseCase,
    private val deleteFavouriteUseCase: DeleteFavouriteUseCase,
    private val messageHandler: MCDPGPlatformMessageHandler
) {
    /**
     * Save a show to favourites.
     */
    public suspend fun saveShow(favourite: Favourite) {
        saveFavouriteUseCase(favourite, FavouriteType.Show)
        // Sent only after the save call returns, so a save that throws sends no Added message.
        messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Show.Added)
    }

    /**
     * Delete a show from favourites.
     */
    public suspend fun deleteShow(showId: String) {
        deleteFavouriteUseCase(favouriteId = showId, FavouriteType.Show)
        // Sent only after the delete call returns, so a failed delete sends no Removed message.
        messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Show.Removed)
    }

    /**
     * Checks if a show is a favourite.
     */
    public fun isFavourite(showId: String): Flow<Boolean> {
        // The flow is returned without being collected here; callers collect it.
        return getFavouriteStateUseCase.isFavourite(favouriteId = showId, type = FavouriteType.Show)
    }
}
