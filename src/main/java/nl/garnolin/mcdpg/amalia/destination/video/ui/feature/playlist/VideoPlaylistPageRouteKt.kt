/*
 * Registers the playlist page in a navigation graph. On each visit the typed route is decoded from
 * the back stack entry, its mountpoint and wall type are folded into an AmaliaVideoPageConfig, and
 * the result goes to VideoPlaylistPage with the caller's back and link callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.amaliaVideoPageConfigTypeMap

public fun NavGraphBuilder.playlistPage(
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
) {
    // The type map supplies navigation types for route fields that are not built-in argument
    // types, and toRoute below relies on it to rebuild the route.
    composable<VideoPlaylistPageRoute>(
        typeMap = amaliaVideoPageConfigTypeMap,
    ) {
        val route: VideoPlaylistPageRoute = it.toRoute()
        VideoPlaylistPage(
            playlistId = route.playlistId,
            pageConfig = AmaliaVideoPageConfig(
                mountpoint = route.mountpoint,
                wallType = route.wallType,
            ),
            onBackClick = onBackClick,
            onLinkClick = onLinkClick,
        )
    }
}
