package nl.garnolin.mcdpg.amalia.destination.podcast

/**
 * Module-internal navigation contract whose single action opens My List.
 */
internal interface PodcastDestinationNavigator {
    fun openMyList()
}
