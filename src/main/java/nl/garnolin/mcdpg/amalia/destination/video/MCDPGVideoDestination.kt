/*
 * Public composable entry point for the video destination. It passes the route and the finish
 * callback unchanged to Root.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.navigation.MCDPGVideoDestinationRoute

@Composable
fun MCDPGVideoDestination(
    route: MCDPGVideoDestinationRoute,
    onFinish: () -> Unit
) {
    Root(route, onFinish)
}
