/*
 * Base fragment for screens that must sit inside an Activity implementing MCDPGDestinationHost. It
 * checks the host when attached and passes finishing on to it.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context

import androidx.fragment.app.Fragment

import nl.garnolin.mcdpg.amalia.destination.MCDPGDestinationHost
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

@Suppress("Unused")
public open class MCDPGDestinationFragment : Fragment() {

    private fun requireDestinationHost(): MCDPGDestinationHost =
        (activity as? MCDPGDestinationHost)
            ?: throw AmaliaIllegalStateException(
                "${this::class.simpleName} must be hosted in an Activity that implements ${MCDPGDestinationHost::class.simpleName}",
            )

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // The result is ignored. The call only checks the host, so a wrong Activity fails at
        // attach time rather than later in onFinish.
        requireDestinationHost()
    }

    public fun onFinish() {
        requireDestinationHost().onDestinationFinish()
    }
}
