package nl.garnolin.mcdpg.amalia.media.favourites.model

/**
 * A series the user can mark as favourite, with what its tile shows.
 */
data class Favourite(
    val id: String,
    val title: String,
    val imageUrl: String? = null,
    val subtitle: String? = null,
    val episodeCount: Int? = null,
    val mountpoint: String? = null,
)
