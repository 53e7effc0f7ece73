@file:JvmName("VideoShowsPageRouteKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.amaliaVideoPageConfigTypeMap

/**
 * Registers the [VideoShowsPage] as a Compose destination within the [NavGraphBuilder].
 *
 * @see VideoShowsPage
 *
 * @param onBackClick The action to perform when the user clicks the back button.
 * @param onLinkClick The action to perform when the user clicks any navigation link.
 */
public fun NavGraphBuilder.showsPage(
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
) {
    // The type map tells Navigation how to encode the route's custom-typed properties as
    // arguments; without it those types cannot be written into the route.
    composable<VideoShowsPageRoute>(
        typeMap = amaliaVideoPageConfigTypeMap,
    ) { backstackEntry ->
        val route = backstackEntry.toRoute<VideoShowsPageRoute>()
        // No model is passed, so the default Koin lookup creates one with this config. That config
        // only applies when the view model is first created for this back stack entry.
        VideoShowsPage(
            pageConfig =
                AmaliaVideoPageConfig(
                    mountpoint = route.mountpoint,
                    wallType = route.wallType,
                ),
            onBack = onBackClick,
            onLinkClick = onLinkClick,
        )
    }
}
