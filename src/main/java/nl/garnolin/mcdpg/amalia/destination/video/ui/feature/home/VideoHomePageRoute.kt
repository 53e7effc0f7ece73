/*
 * Registers two navigation destinations, a home page and a live sport page, and both render
 * VideoHomePage from a mountpoint and wall type carried in a serializable route. Each destination
 * decodes its route from the back stack entry, rebuilds an AmaliaVideoPageConfig from it and
 * forwards the navigation callbacks unchanged. The two differ only in route type and in whether a
 * scroll-to-top signal reaches the page.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.amaliaVideoPageConfigTypeMap
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Serializable so that type-safe navigation can encode the mountpoint and wall type into the route
 * and decode them again.
 */
@Serializable
data class VideoHomePageRoute(
    val mountpoint: AmaliaVideoMountpoint,
    val wallType: AmaliaVideoWallType
)

/**
 * The live sport home: the home page under its own route, with a back button.
 */
@Serializable
data class VideoLiveSportPageRoute(
    val mountpoint: AmaliaVideoMountpoint,
    val wallType: AmaliaVideoWallType
)

internal fun NavGraphBuilder.homePage(
    scrollToTop: Flow<Unit>,
    onBackClick: () -> Unit,
    onLinkClick: (nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink) -> Unit,
    onFavouriteShowClick: (Favourite) -> Unit,
) {
    /**
     * The type map supplies the navigation argument types that mountpoint and wall type need,
     * because they are not built-in argument types, and no deep links are registered.
     */
    composable<VideoHomePageRoute>(
        typeMap = amaliaVideoPageConfigTypeMap,
        deepLinks = emptyList(),
    ) { entry ->
        val routeData = entry.toRoute<VideoHomePageRoute>()
        // Only this destination passes the caller's scrollToTop flow, so taps that scroll to the
        // top reach the home page.
        VideoHomePage(
            pageConfig = AmaliaVideoPageConfig(
                mountpoint = routeData.mountpoint,
                wallType = routeData.wallType,
            ),
            scrollToTop = scrollToTop,
            onBack = onBackClick,
            onLinkClick = onLinkClick,
            onFavouriteShowClick = onFavouriteShowClick,
        )
    }
}

internal fun NavGraphBuilder.liveSportPage(
    onBackClick: () -> Unit,
    onLinkClick: (nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink) -> Unit,
    onFavouriteShowClick: (Favourite) -> Unit,
) {
    composable<VideoLiveSportPageRoute>(
        typeMap = amaliaVideoPageConfigTypeMap,
        deepLinks = emptyList(),
    ) { entry ->
        val routeData = entry.toRoute<VideoLiveSportPageRoute>()
        // An empty flow never emits, so the live sport page never receives a scroll-to-top signal.
        VideoHomePage(
            pageConfig = AmaliaVideoPageConfig(
                mountpoint = routeData.mountpoint,
                wallType = routeData.wallType,
            ),
            scrollToTop = emptyFlow(),
            onBack = onBackClick,
            onLinkClick = onLinkClick,
            onFavouriteShowClick = onFavouriteShowClick,
        )
    }
}
