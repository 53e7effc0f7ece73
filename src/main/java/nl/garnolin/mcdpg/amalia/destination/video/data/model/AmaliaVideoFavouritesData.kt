package nl.garnolin.mcdpg.amalia.destination.video.data.model

import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * The user's favourite shows, shown as a carousel; a null title uses the default heading.
 */
data class AmaliaVideoFavouritesData(
    val title: String? = null,
    val items: List<Favourite>,
) : AmaliaVideoComponent
