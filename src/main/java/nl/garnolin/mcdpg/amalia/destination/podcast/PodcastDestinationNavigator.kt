package nl.garnolin.mcdpg.amalia.destination.podcast

/**
 * Navigation contract whose single action opens My List.
 */
public interface PodcastDestinationNavigator {
    fun openMyList()
}
