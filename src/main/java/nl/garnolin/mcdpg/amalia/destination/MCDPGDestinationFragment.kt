/*
 * Base fragment whose hosting activity must implement MCDPGDestinationHost. The fragment checks
 * this when it is attached and hands finish requests on to that host.
 */
package nl.garnolin.mcdpg.amalia.destination

import android.content.Context
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

public open class MCDPGDestinationFragment : Fragment() {

    private fun requireDestinationHost(): MCDPGDestinationHost {
        val errorMessage = "${this::class.simpleName} must be hosted in an Activity that implements ${MCDPGDestinationHost::class.simpleName}"
        return activity as? MCDPGDestinationHost
            ?: throw AmaliaIllegalStateException(errorMessage)
    }

    /**
     * A wrong host fails here with AmaliaIllegalStateException at attach time, not later on the
     * first onFinish call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireDestinationHost()
    }

    public fun onFinish() {
        requireDestinationHost().onDestinationFinish()
    }
}
