/*
 * Opens the podcast screen directly on one show's detail page in the dark theme. The backstack
 * holds only that detail entry, with no home entry beneath it.
 */
package app.destination

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationNavigationDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PodcastDestinationFromVideoDestination(
    showId: String,
    onBack: () -> Unit,
) {
    val route = MCDPGPodcastDestinationRoute(
        backstack = listOf(
            MCDPGPodcastDestinationNavigationDestination.Detail(id = showId),
        ),
    )

    MCDPGPodcastDestination(
        reselect = flowOf(),
        route = route,
        onFinish = onBack,
        themeType = MCDPGPodcastDestinationThemeType.Dark,
    )
}
