package nl.garnolin.mcdpg.amalia.destination.podcast.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of Gen A's back stack: the home page or a podcast's detail page.
 */
public sealed interface MCDPGPodcastDestinationNavigationDestination : Parcelable {
    @Parcelize
    public data object Home : MCDPGPodcastDestinationNavigationDestination

    @Parcelize
    public data class Detail(val id: String) : MCDPGPodcastDestinationNavigationDestination
}
