/*
 * Registers the show page as a destination in a navigation graph. When a VideoShowPageRoute is
 * opened, its arguments are read back from the back stack entry and passed to VideoShowPage. The
 * three callbacks come from whoever builds the graph and are passed on unchanged.
 */
@file:JvmName("VideoShowPageRouteKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.amaliaVideoPageConfigTypeMap
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

internal fun NavGraphBuilder.showPage(
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    onFavouriteShowClick: (Favourite) -> Unit,
) {
    // The type map lets navigation encode and decode the route's custom-typed fields, and toRoute
    // below relies on it.
    composable<VideoShowPageRoute>(
        typeMap = amaliaVideoPageConfigTypeMap,
    ) { backStackEntry ->
        val route = backStackEntry.toRoute<VideoShowPageRoute>()
        // The route holds mountpoint and wall type as separate fields, so they are joined back
        // into one page config here.
        VideoShowPage(
            showId = route.showId,
            pageConfig = AmaliaVideoPageConfig(
                mountpoint = route.mountpoint,
                wallType = route.wallType,
            ),
            onBack = onBackClick,
            onLinkClick = onLinkClick,
            onFavouriteShowClick = onFavouriteShowClick,
        )
    }
}
