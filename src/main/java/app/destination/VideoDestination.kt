/*
 * Shows the video screen on a route built from the bundle's video deep link string. The parser
 * receives null when either the bundle or the "deeplink_videos" key is missing.
 */
package app.destination

import android.os.Bundle
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestination
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRouteParser

@Composable
fun VideoDestination(
    bundle: Bundle?,
    reselect: Flow<Unit>,
    onBack: () -> Unit,
) {
    val route = MCDPGVideoDestinationRouteParser
        .create()
        .fromDeepLinkOrDefault(url = bundle?.getString("deeplink_videos"))

    MCDPGVideoDestination(
        route = route,
        reselect = reselect,
        onFinish = onBack,
    )
}
