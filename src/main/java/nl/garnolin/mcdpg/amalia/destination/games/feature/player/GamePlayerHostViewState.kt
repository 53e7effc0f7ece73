package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

/** The player host's state: the error the last player run returned, until it is consumed. */
data class GamePlayerHostViewState(
    val error: AmaliaGamesDestinationPlayerResult.Error? = null,
)
