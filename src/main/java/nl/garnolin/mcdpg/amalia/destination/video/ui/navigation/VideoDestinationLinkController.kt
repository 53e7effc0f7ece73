/*
 * Routes video-destination navigation requests to the right action. A link, an already-parsed
 * route or a favourite arrives through one of the three navigate overloads. External links open in
 * a browser. Podcast links go to an optional external router together with the current activity.
 * Internal links are parsed into a route, which openRoute maps to a typed page route for the
 * NavController.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavController
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.VideoHomePageRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.VideoLiveSportPageRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.VideoPlaylistPageRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.navigateToProduction
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.VideoShowPageRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.VideoShowsPageRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword.VideoKeywordPageRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment.VideoSegmentPageRoute
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaColors
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

class VideoDestinationLinkController(
  private val context: Context,
  private val colors: AmaliaColors,
  private val navController: NavController,
  private val browserIntentRouter: BrowserIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
  private val linkParser: VideoDestinationLinkParser = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
  private val pageConfigParser: VideoDestinationPageConfigParser = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
  module: AmaliaDestinationVideoUiModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
  /**
   * This is read once from the module; when it is null, podcast show and podcast destination links
   * do nothing, because both calls go through a safe call.
   */
  private val externalRouter: MCDPGVideoDestinationExternalRouter? = module.externalRouter

  /**
   * The theme's primary colour is converted to an ARGB int and handed to the browser router along
   * with the URL.
   */
  private fun openExternalLink(
    link: AmaliaVideoNavLink.External
  ) = browserIntentRouter.openBrowser(context, link.to, colors.primary.toArgb())

  private fun openHomeRoute(route: MCDPGVideoDestinationRoute.HomeRoute) {
    when (route.mountpoint) {
      AmaliaVideoMountpoint.LIVE_SPORT -> navController.navigate(
        route = VideoLiveSportPageRoute(route.mountpoint, route.wallType)
      )

      else -> navController.navigate(
        route = VideoHomePageRoute(route.mountpoint, route.wallType)
      ) {
        // This avoids stacking a second copy of the home page when the same destination is already
        // on top of the back stack; the live sport branch does not set it, so repeated requests
        // there push new entries.
        launchSingleTop = true
      }
    }
  }

  private fun openInternalLink(link: AmaliaVideoNavLink.Internal) {
    // A link the parser cannot turn into a route yields null and is dropped without navigating or
    // reporting anything.
    val route = linkParser.parse(link) ?: return

    openRoute(route)
  }

  private fun openPodcastDestination() = AmaliaLifecycle.withActivity { activity ->
    externalRouter?.openPodcastDestination(activity)
  }

  private fun openPodcastShowLink(id: String) = AmaliaLifecycle.withActivity { activity ->
    externalRouter?.openPodcastShow(activity, id)
  }

  /**
   * Each route's mountpoint and wall type are passed unchanged into its page route; productions
   * use the navigateToProduction extension rather than a direct navigate call.
   */
  private fun openRoute(route: MCDPGVideoDestinationRoute) {
    when (route) {
      is MCDPGVideoDestinationRoute.HomeRoute -> openHomeRoute(route)

      is MCDPGVideoDestinationRoute.PlaylistRoute -> navController.navigate(
        VideoPlaylistPageRoute(route.playlistId, route.mountpoint, route.wallType)
      )

      is MCDPGVideoDestinationRoute.ProductionRoute -> navController.navigateToProduction(
        route.productionId, route.mountpoint, route.wallType
      )

      is MCDPGVideoDestinationRoute.ShowRoute -> navController.navigate(
        VideoShowPageRoute(route.showId, route.mountpoint, route.wallType)
      )

      is MCDPGVideoDestinationRoute.ShowsRoute -> navController.navigate(
        VideoShowsPageRoute(route.mountpoint, route.wallType)
      )

      is MCDPGVideoDestinationRoute.KeywordRoute -> navController.navigate(
        VideoKeywordPageRoute(route.keywordId, route.mountpoint, route.wallType)
      )

      is MCDPGVideoDestinationRoute.SegmentRoute -> navController.navigate(
        VideoSegmentPageRoute(route.segmentId, route.mountpoint, route.wallType)
      )
    }
  }

  /**
   * None is accepted as a no-op, so callers can pass any link without checking it first.
   */
  fun navigate(link: AmaliaVideoNavLink) {
    when (link) {
      is AmaliaVideoNavLink.External -> openExternalLink(link)
      is AmaliaVideoNavLink.Internal -> openInternalLink(link)
      is AmaliaVideoNavLink.PodcastShow -> openPodcastShowLink(link.id)
      is AmaliaVideoNavLink.PodcastDestination -> openPodcastDestination()
      is AmaliaVideoNavLink.None -> Unit
    }
  }

  /**
   * This is the entry point for callers that already hold a route, and it skips the link parser.
   */
  fun navigate(route: MCDPGVideoDestinationRoute) = openRoute(route)

  fun navigate(favourite: Favourite) {
    // The favourite's mountpoint is mapped to a page config and its id is used as the show id, so
    // every favourite opens a show page.
    val config = pageConfigParser.fromMountpoint(favourite.mountpoint)

    navController.navigate(
      VideoShowPageRoute(favourite.id, config.mountpoint, config.wallType)
    )
  }
}
