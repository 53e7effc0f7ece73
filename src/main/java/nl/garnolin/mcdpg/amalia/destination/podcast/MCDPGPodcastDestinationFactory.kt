/*
 * Makes podcast destination fragments. createDestinationFragment packs the route, home by default,
 * and an optional theme type into a Bundle under the DestinationArgument keys. It then sets that
 * Bundle as the new fragment's arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.destination.podcast.DestinationArgument.ROUTE
import nl.garnolin.mcdpg.amalia.destination.podcast.DestinationArgument.THEMETYPE
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType

/**
 * Factory that creates fragments for the Podcast Destination
 */
public class MCDPGPodcastDestinationFactory {

    /**
     * bundleOf chooses how to store each value by its runtime type and throws for a type a Bundle
     * cannot hold. A null type is still stored under THEMETYPE.
     */
    private fun createArguments(
        route: MCDPGPodcastDestinationRoute,
        type: MCDPGPodcastDestinationThemeType?,
    ) = bundleOf(
        ROUTE to route,
        THEMETYPE to type,
    )

    /**
     * Creates a fragment for a specific home or [route], optional argument is the [MCDPGPodcastDestinationThemeType]
     */
    public fun createDestinationFragment(
        route: MCDPGPodcastDestinationRoute = MCDPGPodcastDestinationRoute.home,
        type: MCDPGPodcastDestinationThemeType? = null,
    ): MCDPGPodcastDestinationFragment {
        return MCDPGPodcastDestinationFragment().apply {
            arguments = createArguments(route, type)
        }
    }
}
