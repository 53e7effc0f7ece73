/*
 * Hosts the podcast destination's navigation as a Compose graph that starts from the caller's back
 * stack and shows a home or detail page for the top destination. Page callbacks go to three
 * private helpers. One pushes a detail destination, one records a play and launches the audio
 * activity, and one pops the stack or calls onFinish when only one entry is left. The tracking
 * provider and intent factory are fetched from the Koin container.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.rememberNavController
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailPage
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

@Composable
fun Router(
    initialBackstack: List<MCDPGPodcastDestinationNavigationDestination>,
    onFinish: () -> Unit,
    navigateToMyList: () -> Unit
) {
    // These lookups run in the composable body without remember, so they repeat on every
    // recomposition.
    val audioIntentFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<MCDPGAudioIntentFactory>()
    val podcastDestinationTrackingPropertiesProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<PodcastDestinationTrackingPropertiesProvider>()
    val context = LocalContext.current
    val navController = rememberNavController(initialBackstack)

    // Keyed on Unit, so onInit runs once when Router enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        podcastDestinationTrackingPropertiesProvider.onInit()
    }

    // Lets system back presses pop this controller's back stack, while the pages' own onBack
    // callbacks use the helper below.
    NavBackHandler(navController)

    AnimatedNavHost(
        controller = navController,
        transitionSpec = AmaliaNavTransitionSpec.get()
    ) { destination ->
        when (destination) {
            is MCDPGPodcastDestinationNavigationDestination.Home -> {
                HomePage(
                    navigateToPodcast = { id -> navigateToPodcastDetail(navController, id) },
                    navigateToEpisode = { id ->
                        onPlayPodcast(
                            podcastDestinationTrackingPropertiesProvider,
                            audioIntentFactory,
                            context,
                            id
                        )
                    },
                    navigateToMyList = navigateToMyList,
                    onBack = { onBack(navController, onFinish) }
                )
            }

            is MCDPGPodcastDestinationNavigationDestination.Detail -> {
                DetailPage(
                    id = destination.id,
                    onEpisodeClick = { id ->
                        onPlayPodcast(
                            podcastDestinationTrackingPropertiesProvider,
                            audioIntentFactory,
                            context,
                            id
                        )
                    },
                    onBack = { onBack(navController, onFinish) }
                )
            }
        }
    }
}

private fun onBack(
    navController: NavController<MCDPGPodcastDestinationNavigationDestination>,
    onFinish: () -> Unit
) {
    // With one entry or fewer, the destination closes instead of popping, which would leave the
    // host empty. For example, a back stack of [Home] finishes on the first back, while [Home,
    // Detail] pops to Home.
    if (navController.backstack.entries.size <= 1) {
        onFinish()
    } else {
        navController.pop()
    }
}

private fun onPlayPodcast(
    trackingProvider: PodcastDestinationTrackingPropertiesProvider,
    audioIntentFactory: MCDPGAudioIntentFactory,
    context: Context,
    id: String
) {
    // Tracking runs before startActivity, so the play is recorded even if launching the activity
    // throws.
    trackingProvider.onPlayPodcast(id)
    context.startActivity(audioIntentFactory.createPodcastIntent(context, id, false))
}

private fun navigateToPodcastDetail(
    navController: NavController<MCDPGPodcastDestinationNavigationDestination>,
    id: String
) {
    // Each call pushes a new entry, so opening two podcasts in turn stacks two detail pages, and
    // back walks through them in reverse.
    navController.navigate(MCDPGPodcastDestinationNavigationDestination.Detail(id))
}
