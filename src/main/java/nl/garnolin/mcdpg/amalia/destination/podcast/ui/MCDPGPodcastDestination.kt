/*
 * Entry composable for the podcast destination that passes its reselect flow, route, finish
 * callback and optional theme type unchanged to PodcastDestinationRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.runtime.Composable

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
public fun MCDPGPodcastDestination(
    reselect: Flow<Unit>,
    route: MCDPGPodcastDestinationRoute,
    onFinish: () -> Unit,
    themeType: MCDPGPodcastDestinationThemeType? = null,
) {
    PodcastDestinationRoot(
        reselect = reselect,
        route = route,
        themeType = themeType,
        onFinish = onFinish
    )
}
