package app.deeplink

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

/**
 * Where an app link leads.
 */
sealed interface DeepLink {
    /** A page of the podcast destination, as the route it opens on. */
    data class Podcast(val route: MCDPGPodcastDestinationRoute) : DeepLink
}
