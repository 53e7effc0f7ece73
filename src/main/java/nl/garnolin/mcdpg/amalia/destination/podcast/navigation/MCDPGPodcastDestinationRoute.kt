package nl.garnolin.mcdpg.amalia.destination.podcast.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The back stack the Fragment host opens with; Parcelable, as it travels in the fragment's arguments.
 */
@Parcelize
public data class MCDPGPodcastDestinationRoute(val backstack: List<MCDPGPodcastDestinationNavigationDestination>) :
    Parcelable {
    public companion object {
        public val home: MCDPGPodcastDestinationRoute
            get() = MCDPGPodcastDestinationRoute(listOf(MCDPGPodcastDestinationNavigationDestination.Home))
    }
}
