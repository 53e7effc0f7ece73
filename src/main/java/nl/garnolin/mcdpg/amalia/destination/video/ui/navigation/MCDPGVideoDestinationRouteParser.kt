/*
 * Turns an optional deep-link URL into a MCDPGVideoDestinationRoute. It hands the URL to the link
 * parser and falls back to a home route built from the default page config. The companion
 * assembles the parser from instances held in the Koin container.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

public class MCDPGVideoDestinationRouteParser(
    private val configParser: VideoDestinationPageConfigParser,
    private val linkParser: VideoDestinationLinkParser,
) {
    /**
     * The mountpoint and wallType both come from getDefaultConfig, which is called once for each
     * field.
     */
    private fun defaultRoute(): MCDPGVideoDestinationRoute.HomeRoute {
        return MCDPGVideoDestinationRoute.HomeRoute(
            mountpoint = configParser.getDefaultConfig().mountpoint,
            wallType = configParser.getDefaultConfig().wallType,
        )
    }

    public fun fromDeepLinkOrDefault(url: String?): MCDPGVideoDestinationRoute {
        // A null url is never parsed. The home route is returned when url is null or when parse
        // yields null.
        return url?.let { linkParser.parse(it) } ?: defaultRoute()
    }

    public companion object {

        /**
         * Each call builds a new route parser, and both dependencies are looked up through
         * AmaliaKoinContext's Koin instance.
         */
        public fun create(): MCDPGVideoDestinationRouteParser {
            return MCDPGVideoDestinationRouteParser(
                configParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<VideoDestinationPageConfigParser>(),
                linkParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<VideoDestinationLinkParser>(),
            )
        }
    }
}
