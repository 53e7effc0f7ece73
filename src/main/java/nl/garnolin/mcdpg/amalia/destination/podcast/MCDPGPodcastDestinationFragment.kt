/*
 * Hosts the podcast destination composable inside a fragment built on MCDPGDestinationFragment.
 * The route and optional theme type are read lazily from the fragment arguments under the keys
 * "ROUTE" and "THEMETYPE". onCreateView returns a ComposeView whose content renders
 * MCDPGPodcastDestination with those values and the fragment's onFinish as the finish callback.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import nl.garnolin.mcdpg.amalia.destination.MCDPGDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType

class MCDPGPodcastDestinationFragment : MCDPGDestinationFragment() {
    // Read from the fragment arguments on first access; a wrong type is reported as a missing argument.
    private val route: MCDPGPodcastDestinationRoute by lazy {
        val arguments = arguments ?: throw IllegalArgumentException("No arguments passed")
        try {
            arguments.get("ROUTE") as MCDPGPodcastDestinationRoute
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("ROUTE argument is required.")
        }
    }
    private val themeType: MCDPGPodcastDestinationThemeType? by lazy {
        val arguments = arguments ?: throw IllegalArgumentException("No arguments passed")
        try {
            // The cast is to a nullable type, so a missing THEMETYPE key gives null, and only a
            // value of another type throws.
            arguments.get("THEMETYPE") as MCDPGPodcastDestinationThemeType?
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("THEMETYPE argument is required.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Reading route and themeType here runs their lazy initializers, so argument
                // errors surface during composition, not when the fragment is created.
                MCDPGPodcastDestination(route, ::onFinish, themeType)
            }
        }
    }
}
