package gamedata

/**
 * A game as the games back end describes it: its id, whether it plays in landscape, its title, the
 * page it plays on, its picture, the link it is shared with and the ad tag of its preroll, if any.
 */
data class GameData(
    val id: String,
    val isLandscape: Boolean,
    val title: String = "",
    val url: String = "",
    val thumbnailUrl: String = "",
    val shareUrl: String = "",
    val prerollAdUrl: String? = null,
)
