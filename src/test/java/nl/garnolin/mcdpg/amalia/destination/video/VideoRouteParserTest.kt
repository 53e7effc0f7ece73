/*
 * Builds the route parser from a page config parser for the VIDEOS destination type and a link
 * parser sharing that config parser, then checks which route each deep link becomes. Links ending
 * in a dash and a number open show, keyword or production pages on the mountpoint and wall type
 * their path implies. null, a path without such a number, or an unknown section fall back to the
 * home route with the content mountpoint and the short form wall.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import android.app.Application
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationType
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRouteParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationLinkParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationPageConfigParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoRouteParserTest {
    private val configParser = VideoDestinationPageConfigParser(MCDPGVideoDestinationType.VIDEOS)
    private val parser = MCDPGVideoDestinationRouteParser(configParser, VideoDestinationLinkParser(configParser))
    private val content = AmaliaVideoMountpoint.CONTENT
    private val shortForm = AmaliaVideoWallType.SHORT_FORM

    @Test
    fun deepLinkOpensItsPageOnItsMountpoint() {
        // A full URL and a bare path both parse; in each case the expected id is the number after
        // the dash.
        assertEquals(MCDPGVideoDestinationRoute.ShowRoute("42", content, shortForm), parser.fromDeepLinkOrDefault("https://site.example/video/serie/name-42"))
        assertEquals(MCDPGVideoDestinationRoute.KeywordRoute("5", content, shortForm), parser.fromDeepLinkOrDefault("/hashtag/tag-5"))
        val live = AmaliaVideoMountpoint.LIVE
        assertEquals(MCDPGVideoDestinationRoute.ProductionRoute("7", live, AmaliaVideoWallType.LIVE), parser.fromDeepLinkOrDefault("/live/productie/clip-7"))
        // /live-sport has no id and yields a home route, but on its own mountpoint with the live
        // wall type.
        assertEquals(MCDPGVideoDestinationRoute.HomeRoute(AmaliaVideoMountpoint.LIVE_SPORT, AmaliaVideoWallType.LIVE), parser.fromDeepLinkOrDefault("/live-sport"))
    }

    @Test
    fun noLinkOrALinkWithoutAnIdOpensHome() {
        val home = MCDPGVideoDestinationRoute.HomeRoute(content, shortForm)
        assertEquals(home, parser.fromDeepLinkOrDefault(null))
        // "my-show" ends in text rather than a number, so there is no show route.
        assertEquals(home, parser.fromDeepLinkOrDefault("/serie/my-show"))
        assertEquals(home, parser.fromDeepLinkOrDefault("/onbekend/x-1"))
    }
}
