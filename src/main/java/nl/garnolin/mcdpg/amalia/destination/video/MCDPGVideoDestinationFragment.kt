/*
 * Hosts the video destination in a fragment. The route is read lazily from the arguments the
 * factory set, and the view is a ComposeView that renders MCDPGVideoDestination with that route
 * and the base fragment's onFinish.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import nl.garnolin.mcdpg.amalia.destination.MCDPGDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.video.navigation.MCDPGVideoDestinationRoute

class MCDPGVideoDestinationFragment : MCDPGDestinationFragment() {

    /**
     * Resolved on first access, which happens during composition. A missing Bundle fails with the
     * requireNotNull message, and a stored value of another type is rethrown as
     * IllegalArgumentException.
     */
    private val route: MCDPGVideoDestinationRoute by lazy {
        requireNotNull(arguments) { "No arguments passed" }.get(DestinationArgument.ROUTE).run {
            try {
                this as MCDPGVideoDestinationRoute
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("${DestinationArgument.ROUTE} argument is required.")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                MCDPGVideoDestination(route = route, onFinish = ::onFinish)
            }
        }
    }
}
