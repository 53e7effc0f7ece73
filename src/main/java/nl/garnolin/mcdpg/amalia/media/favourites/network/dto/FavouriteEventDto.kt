package nl.garnolin.mcdpg.amalia.media.favourites.network.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * A favourite added or removed, as POST /v1/events receives it.
 */
@Serializable
data class FavouriteEventDto(
    val id: String,
    val type: FavouriteType,
    val isFavourite: Boolean,
    val mountpoint: String? = null,
)
