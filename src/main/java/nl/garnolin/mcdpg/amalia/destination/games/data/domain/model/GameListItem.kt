package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** One game in a list: what its row shows and the id its details open with. */
public data class GameListItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: Image,
    val isPremium: Boolean,
)
