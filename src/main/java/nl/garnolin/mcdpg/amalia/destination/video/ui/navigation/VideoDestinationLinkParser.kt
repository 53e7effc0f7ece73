package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPage

/**
 * Reads a route from a link's path: a mountpoint segment ("live", "live-sport") picks the page
 * config, and the last section segment ("serie", "playlist", "productie", "series", "sectie",
 * "hashtag") with the id at the end of the slug after it picks the page. A path naming only a
 * mountpoint opens its home; anything else is no route.
 */
class VideoDestinationLinkParser(
    private val configParser: VideoDestinationPageConfigParser,
) {
    fun parse(link: AmaliaVideoNavLink.Internal): MCDPGVideoDestinationRoute? = parse(link.to)

    fun parse(url: String): MCDPGVideoDestinationRoute? {
        val segments = url.getPathSegments() ?: return null
        val mountpoint = segments.firstOrNull { segment -> AmaliaVideoMountpoint.entries.any { it.path == segment } }
        val config = configParser.fromMountpoint(mountpoint)
        val index = segments.indexOfLast { segment -> UrlPage.Section.entries.any { it.linkPrefix == segment } }
        if (index < 0) {
            return mountpoint?.let { MCDPGVideoDestinationRoute.HomeRoute(config.mountpoint, config.wallType) }
        }
        val section = UrlPage.Section.entries.first { it.linkPrefix == segments[index] }
        if (section == UrlPage.Section.SHOWS) return MCDPGVideoDestinationRoute.ShowsRoute(config.mountpoint, config.wallType)
        val id = segments.getOrNull(index + 1)?.findId() ?: return null
        return when (section) {
            UrlPage.Section.SHOW_PREFIX -> MCDPGVideoDestinationRoute.ShowRoute(id, config.mountpoint, config.wallType)
            UrlPage.Section.PLAYLIST_PREFIX -> MCDPGVideoDestinationRoute.PlaylistRoute(id, config.mountpoint, config.wallType)
            UrlPage.Section.PRODUCTION_PREFIX -> MCDPGVideoDestinationRoute.ProductionRoute(id, config.mountpoint, config.wallType)
            UrlPage.Section.SEGMENT_PREFIX -> MCDPGVideoDestinationRoute.SegmentRoute(id, config.mountpoint, config.wallType)
            UrlPage.Section.KEYWORD_PREFIX -> MCDPGVideoDestinationRoute.KeywordRoute(id, config.mountpoint, config.wallType)
            else -> null
        }
    }
}
