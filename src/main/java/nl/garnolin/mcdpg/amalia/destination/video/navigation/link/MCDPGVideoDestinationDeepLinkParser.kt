/*
 * Turns a path into an MCDPGVideoDestinationRoute through LinkSegmentParser, mapping each segment
 * to the route of the same name. Any unrecognised path falls back to Home. create() builds an
 * instance by resolving the LinkSegmentParser from the Koin container held by AmaliaKoinContext.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation.link

import nl.garnolin.mcdpg.amalia.destination.video.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

class MCDPGVideoDestinationDeepLinkParser(private val linkSegmentParser: LinkSegmentParser) {

    fun parse(path: String): MCDPGVideoDestinationRoute {
        return when (val segment = linkSegmentParser.parse(path)) {
            // A null segment also comes from a prefix section without an asset id. For example, a
            // path whose top section is UNKNOWN ends up on Home, so parse always returns a route.
            LinkSegment.Home, null -> MCDPGVideoDestinationRoute.Home
            LinkSegment.Shows -> MCDPGVideoDestinationRoute.Shows
            is LinkSegment.Keyword -> MCDPGVideoDestinationRoute.Keyword(segment.id)
            is LinkSegment.Playlist -> MCDPGVideoDestinationRoute.Playlist(segment.id)
            is LinkSegment.Production -> MCDPGVideoDestinationRoute.Production(segment.id)
            is LinkSegment.Segment -> MCDPGVideoDestinationRoute.Segment(segment.id)
            is LinkSegment.Show -> MCDPGVideoDestinationRoute.Show(segment.id)
        }
    }

    companion object {
        fun create(): MCDPGVideoDestinationDeepLinkParser {
            // get() resolves the LinkSegmentParser by type, so a binding for it must be registered
            // before create runs.
            return MCDPGVideoDestinationDeepLinkParser(
                linkSegmentParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
            )
        }
    }
}
