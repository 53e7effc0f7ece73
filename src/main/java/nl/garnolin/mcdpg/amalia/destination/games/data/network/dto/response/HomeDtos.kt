package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/** A titled list of games: a featured swimlane or a playlist. */
@Serializable
data class GameListDto(val title: String, val slug: String, val games: List<GameListItemDto>)

@Serializable
data class GameListsDto(val lists: List<GameListDto>)

/** A bundle on the home with its first games; hasMore when its page holds more. */
@Serializable
data class ShortBundleDto(
    val id: String,
    val title: String,
    val subtitle: String = "",
    val slug: String,
    val games: List<GameListItemDto>,
    val hasMore: Boolean = false,
)

@Serializable
data class NewsItemDto(val title: String, val label: String = "", val url: String, val image: ImageDto)

@Serializable
data class NewsItemsDto(val items: List<NewsItemDto>)
