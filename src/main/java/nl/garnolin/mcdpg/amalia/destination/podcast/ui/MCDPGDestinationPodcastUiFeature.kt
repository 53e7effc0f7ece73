/*
 * Lists the optional podcast UI features that a feature provider can return.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

public enum class MCDPGDestinationPodcastUiFeature {
    Bookmark,
    Favourites,
}
