package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLinkBarData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * The show of a hero as a favourite: its id, title and poster.
 */
internal fun AmaliaVideoHeroData.toFavourite(): Favourite =
    Favourite(id = contentId, title = title.orEmpty(), imageUrl = (posterImage ?: backgroundImage)?.buildUrl())

/**
 * The show a link bar leads to as a favourite.
 */
internal fun AmaliaVideoLinkBarData.toFavourite(): Favourite =
    Favourite(id = contentId, title = text, imageUrl = image?.buildUrl())
