package nl.garnolin.mcdpg.amalia.destination.games.navigation

/** Turns the host's route into the backstack the destination opens with. */
class NavigationDestinationBackstackFactory {

    fun createBackstack(route: MCDPGGamesDestinationRoute): NavAction = when (route) {
        is MCDPGGamesDestinationRoute.Home -> NavAction(listOf(NavigationDestination.Home))
        is MCDPGGamesDestinationRoute.Details.Standalone -> NavAction(
            listOf(NavigationDestination.Details(route.id.gameId, NavigationDestination.Details.Variant.Standalone)),
        )
    }
}
