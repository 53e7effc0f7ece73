/*
 * Pairs a list of navigation destinations with an optional production overlay.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

data class NavAction(val destinations: List<NavigationDestination>, val production: ProductionOverlay?) {

    companion object {

        /**
         * Shared value with no destinations and no overlay.
         */
        val empty = NavAction(emptyList(), null)
    }
}
