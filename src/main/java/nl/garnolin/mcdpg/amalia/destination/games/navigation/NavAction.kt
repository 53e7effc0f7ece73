package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

/** The backstack the destination opens with, and the game player to launch at once, if any. */
data class NavAction(
    val destinations: List<NavigationDestination>,
    val gamePlayer: GamePlayerHostData? = null,
)
