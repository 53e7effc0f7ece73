/*
 * Checks the video destination's link parsing, with both parsers sharing one LinkSegmentParser
 * built on UrlPageParser. MCDPGVideoDestinationDeepLinkParser maps web paths to routes and falls
 * back to Home for paths it doesn't place. NavActionParser splits a link into a production overlay
 * or a list of navigation destinations.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPageParser
import nl.garnolin.mcdpg.amalia.destination.video.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.video.navigation.ProductionOverlay
import nl.garnolin.mcdpg.amalia.destination.video.navigation.link.LinkSegmentParser
import nl.garnolin.mcdpg.amalia.destination.video.navigation.link.MCDPGVideoDestinationDeepLinkParser
import nl.garnolin.mcdpg.amalia.destination.video.navigation.link.NavActionParser
import org.junit.Assert.assertEquals
import org.junit.Test

class VideoDeepLinkTest {
    /**
     * One segment parser is shared by the deep-link parser here and by the NavActionParser made in
     * the third test.
     */
    private val segments = LinkSegmentParser(UrlPageParser())
    private val parser = MCDPGVideoDestinationDeepLinkParser(segments)

    @Test
    fun webPathOpensItsRoute() {
        assertEquals(MCDPGVideoDestinationRoute.Show("42"), parser.parse("/serie/name-42"))
        // Paths parse with or without a leading slash and with a trailing slash.
        // "productie/clip-7/" still gives Production("7").
        assertEquals(MCDPGVideoDestinationRoute.Production("7"), parser.parse("productie/clip-7/"))
        assertEquals(MCDPGVideoDestinationRoute.Shows, parser.parse("/series"))
    }

    @Test
    fun unknownOrIdLessPathFallsBackToHome() {
        assertEquals(MCDPGVideoDestinationRoute.Home, parser.parse("/onbekend/x-1"))
        // An unknown first segment gives Home. So does "/serie/my-show-123", even though it ends
        // in a hyphen and digits.
        assertEquals(MCDPGVideoDestinationRoute.Home, parser.parse("/serie/my-show-123"))
    }

    @Test
    fun productionLinkOpensOverlayOtherLinksADestination() {
        val nav = NavActionParser(segments)
        // A /productie link fills the production overlay with id 9. A /hashtag link gives a single
        // Keyword destination with id 5.
        assertEquals(ProductionOverlay(id = "9"), nav.parse("/productie/a-9").production)
        assertEquals(listOf(NavigationDestination.Keyword("5")), nav.parse("/hashtag/tag-5").destinations)
    }
}
