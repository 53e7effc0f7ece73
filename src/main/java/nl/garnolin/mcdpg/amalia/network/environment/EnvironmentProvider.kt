package nl.garnolin.mcdpg.amalia.network.environment

import android.content.Context
import be.pellatix.advertising.SdkEndpoints
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.R

/**
 * The base URLs of the back ends, from the string resources of the module's environments, unless the "sdk_endpoints" settings
 * name another (see [SdkEndpoints]).
 */
class EnvironmentProvider(private val context: Context, private val module: AmaliaNetworkModule) {

    val mcWorld: String
        get() = SdkEndpoints.baseUrl(context, R.string.mcdpg_network_mc_world_url)

    val advertising: String
        get() = SdkEndpoints.baseUrl(context, R.string.mcdpg_network_advertising_url)

    val omny: String
        get() = SdkEndpoints.baseUrl(context, R.string.mcdpg_network_omny_url)
}
