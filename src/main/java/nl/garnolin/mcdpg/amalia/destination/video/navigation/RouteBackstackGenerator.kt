/*
 * Turns an incoming route into the navigation action to open, which is a backstack list plus an
 * optional production overlay. Every backstack starts at Home, so going back from a deep-linked
 * screen lands there.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

internal object RouteBackstackGenerator {
    /**
     * Builds a new NavAction on each call and passes the route's id unchanged into the matching
     * destination. For example, a Show route with id 42 yields [Home, Show(42)] with no overlay.
     */
    fun createBackstack(route: MCDPGVideoDestinationRoute): NavAction {
        // Wraps a backstack in an action that opens no overlay
        fun List<NavigationDestination>.toNavAction(): NavAction {
            return NavAction(this, null)
        }

        // Production is the only route that opens an overlay: its backstack is Home alone and its
        // id goes into ProductionOverlay, so the production appears on top of Home.
        return when (route) {
            is MCDPGVideoDestinationRoute.Home -> listOf(
                NavigationDestination.Home,
            ).toNavAction()

            is MCDPGVideoDestinationRoute.Keyword -> listOf(
                NavigationDestination.Home,
                NavigationDestination.Keyword(
                    id = route.id
                )
            ).toNavAction()

            is MCDPGVideoDestinationRoute.Playlist -> listOf(
                NavigationDestination.Home,
                NavigationDestination.Playlist(
                    id = route.id
                )
            ).toNavAction()

            is MCDPGVideoDestinationRoute.Production -> NavAction(
                destinations = listOf(
                    NavigationDestination.Home
                ),
                production = ProductionOverlay(
                    id = route.id
                )
            )

            is MCDPGVideoDestinationRoute.Segment -> listOf(
                NavigationDestination.Home,
                NavigationDestination.Segment(
                    id = route.id
                )
            ).toNavAction()

            is MCDPGVideoDestinationRoute.Show -> listOf(
                NavigationDestination.Home,
                NavigationDestination.Show(
                    id = route.id
                )
            ).toNavAction()

            is MCDPGVideoDestinationRoute.Shows -> listOf(
                NavigationDestination.Home,
                NavigationDestination.Shows
            ).toNavAction()
        }
    }
}
