/*
 * Shows the podcast screen starting from a route read out of the optional bundle's podcast deep
 * link. It forwards reselect events and calls onBack when the screen finishes.
 */
package app.destination

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.deeplink.DeepLink
import app.deeplink.DeepLinkParser
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

@Composable
fun PodcastDestination(
    bundle: Bundle?,
    reselect: Flow<Unit>,
    onBack: () -> Unit,
) {
    MCDPGPodcastDestination(
        reselect = reselect,
        route = parseRoute(bundle),
        onFinish = onBack,
    )
}

/**
 * Returns the home route at each failed step: no bundle, no string under the key, a link the
 * parser rejects, or a link that parses to something other than a podcast link.
 */
private fun parseRoute(bundle: Bundle?): MCDPGPodcastDestinationRoute {
    val home = MCDPGPodcastDestinationRoute.home
    if (bundle == null) return home
    val deepLink = bundle.getString("deeplink_podcasts") ?: return home
    val parseResult = DeepLinkParser().parse(deepLink) ?: return home
    val destination = parseResult as? DeepLink.Podcast

    return destination?.route ?: home
}
