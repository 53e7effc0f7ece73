package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * The user's favourite shows, shown as a carousel on the home page.
 */
data class AmaliaVideoFavouritesData(
    val title: String? = null,
    val items: ImmutableList<Favourite>,
) : AmaliaVideoComponent
