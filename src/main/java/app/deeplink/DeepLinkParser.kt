package app.deeplink

import android.net.Uri
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

/**
 * Reads an app link: one whose path starts with "podcasts" opens the podcast destination, on its
 * home ("/podcasts"), a series ("/podcasts/{id}") or an episode ("/podcasts/episodes/{id}").
 * Other links give null.
 */
class DeepLinkParser {
    fun parse(link: String): DeepLink? {
        val uri = Uri.parse(link)
        // A custom-scheme link such as app://podcasts/x carries its first segment as the host.
        val segments = (if (uri.scheme in setOf("http", "https")) emptyList() else listOfNotNull(uri.host)) + uri.pathSegments
        if (segments.firstOrNull() != "podcasts") return null
        val route = when {
            segments.size == 1 -> MCDPGPodcastDestinationRoute.home
            segments.size == 3 && segments[1] == "episodes" -> MCDPGPodcastDestinationRoute.getEpisode(segments[2])
            segments.size == 2 -> MCDPGPodcastDestinationRoute.getSeries(segments[1])
            else -> return null
        }
        return DeepLink.Podcast(route)
    }
}
