package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

/** How the game player ended: played, or an error its host shows. */
sealed interface AmaliaGamesDestinationPlayerResult {
    data object Success : AmaliaGamesDestinationPlayerResult

    sealed interface Error : AmaliaGamesDestinationPlayerResult {
        /** The publication is no longer there to play. */
        data class GamePublicationGone(val title: String, val message: String, val cta: String) : Error
    }
}
