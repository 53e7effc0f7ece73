package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of the destination's back stack: the home page, a series' detail page or an episode page.
 */
public sealed interface MCDPGPodcastDestinationNavigationDestination : Parcelable {
    @Parcelize
    public data object Home : MCDPGPodcastDestinationNavigationDestination

    @Parcelize
    public data class Detail(val id: String) : MCDPGPodcastDestinationNavigationDestination

    @Parcelize
    public data class Episode(val episodeId: String) : MCDPGPodcastDestinationNavigationDestination
}
