/*
 * Composable entry point that passes its route, finish callback and optional theme type straight
 * to Root.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType

@Composable
fun MCDPGPodcastDestination(
    route: MCDPGPodcastDestinationRoute,
    onFinish: () -> Unit,
    type: MCDPGPodcastDestinationThemeType? = null,
) {
    // Arguments are passed by name, so the order here need not match Root's parameter order.
    Root(
        route = route,
        type = type,
        onFinish = onFinish,
    )
}
