/*
 * Describes a podcast navigation state as a parcelable backstack of destinations. The companion
 * builds the three standard stacks, each starting at Home, so a series or episode route always has
 * home beneath it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MCDPGPodcastDestinationRoute(val backstack: List<MCDPGPodcastDestinationNavigationDestination>) :
    Parcelable {
    public companion object {
        /**
         * The getter builds a new route on each access, but data-class equality makes them all
         * equal.
         */
        public val home: MCDPGPodcastDestinationRoute
            get() = MCDPGPodcastDestinationRoute(
                backstack = listOf(
                    MCDPGPodcastDestinationNavigationDestination.Home,
                ),
            )

        /**
         * Gives the stack [Home, Detail(seriesId)]. seriesId is passed through unchecked.
         */
        public fun getSeries(seriesId: String): MCDPGPodcastDestinationRoute {
            return MCDPGPodcastDestinationRoute(
                backstack = listOf(
                    MCDPGPodcastDestinationNavigationDestination.Home,
                    MCDPGPodcastDestinationNavigationDestination.Detail(seriesId),
                ),
            )
        }

        /**
         * Gives the stack [Home, Episode(episodeId)], only two deep, with no series screen between
         * them.
         */
        public fun getEpisode(episodeId: String): MCDPGPodcastDestinationRoute {
            return MCDPGPodcastDestinationRoute(
                backstack = listOf(
                    MCDPGPodcastDestinationNavigationDestination.Home,
                    MCDPGPodcastDestinationNavigationDestination.Episode(episodeId),
                ),
            )
        }
    }
}
