package nl.garnolin.mcdpg.amalia.destination.games.feature.player

/** A request to play a publication, with the start parameters its game gets. */
data class GamePlayerHostData(
    val publicationId: String?,
    val startParams: Map<String, String>? = null,
)
