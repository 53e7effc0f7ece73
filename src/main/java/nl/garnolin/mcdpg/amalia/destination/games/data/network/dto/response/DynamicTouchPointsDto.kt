package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(val src: String, val alt: String = "")

@Serializable
data class GameListItemDto(
    val id: String,
    val title: String,
    val subtitle: String = "",
    val icon: ImageDto,
    val isPremium: Boolean = false,
)

/** Decoded from a response whose "touchPoints" key holds one entry per position. */
@Serializable
data class DynamicTouchPointsDto(val touchPoints: List<DynamicTouchPointDto>)

/** A touch point; "dynamic_bundle" is the one type the app shows, others stay empty. */
@Serializable
data class DynamicTouchPointDto(
    val position: String,
    val type: String,
    val title: String = "",
    val subtitle: String = "",
    val slug: String = "",
    val games: List<GameListItemDto> = emptyList(),
)
