package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * The series of a detail page's hero as a favourite.
 */
internal fun AmaliaPodcastDestinationDetailPageSection.Hero.toFavourite(): Favourite =
    Favourite(id = seriesId, title = title, imageUrl = imageUrl)
