package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/** A game's details page as the back end serves it: the game and its variants' publications. */
@Serializable
data class GameDetailsDto(
    val id: String,
    val urn: String,
    val title: String,
    val introduction: String = "",
    val pushNotificationSupported: Boolean = false,
    val variants: List<GameVariantDto>,
)

@Serializable
data class GameVariantDto(val id: String, val name: String, val publications: List<GamePublicationItemDto>)

@Serializable
data class GamePublicationItemDto(
    val id: String,
    val title: String,
    val icon: ImageDto,
    val thumbnail: ImageDto? = null,
    val isPremium: Boolean = false,
    val progressStateSupported: Boolean = false,
)
