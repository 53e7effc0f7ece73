package nl.garnolin.mcdpg.amalia.destination.podcast.ui

/**
 * Navigation that leaves the podcast destination, handed in by the host app.
 */
public interface MCDPGPodcastDestinationNavigator {
    public fun openMyList()
}
