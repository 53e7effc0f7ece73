/*
 * Creates video destination fragments with the route packed into their arguments Bundle under the
 * ROUTE key, where the fragment reads it back.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import android.os.Bundle
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.destination.video.navigation.MCDPGVideoDestinationRoute

class MCDPGVideoDestinationFactory {

    private fun createArguments(route: MCDPGVideoDestinationRoute): Bundle {
        return bundleOf(DestinationArgument.ROUTE to route)
    }

    /**
     * When no route is given, the route defaults to Home.
     */
    fun createDestinationFragment(route: MCDPGVideoDestinationRoute = MCDPGVideoDestinationRoute.Home): MCDPGVideoDestinationFragment =
        MCDPGVideoDestinationFragment().apply {
            arguments = createArguments(route)
        }
}
