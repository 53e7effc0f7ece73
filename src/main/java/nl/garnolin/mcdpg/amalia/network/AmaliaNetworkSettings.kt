/*
 * Holds the network module's settings: the environment targeted by API calls, the environment
 * targeted by ads calls, and extra OkHttp interceptors. The nested Builder starts with Production
 * for both environments and no interceptors, and build copies whatever values are set at that
 * moment.
 */
package nl.garnolin.mcdpg.amalia.network

import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings
import okhttp3.Interceptor

@Suppress("ServiceFactory")
public data class AmaliaNetworkSettings(
    val apiEnvironment: AmaliaEnvironment,
    val adsEnvironment: AmaliaEnvironment,
    val networkInterceptors: List<Interceptor>
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public var apiEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production
        public var adsEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production
        public var networkInterceptors: List<Interceptor> = emptyList()

        /**
         * Every call creates a new settings object from the current field values, so later changes
         * to the builder do not affect objects already built.
         */
        public fun build(): AmaliaNetworkSettings {
            return AmaliaNetworkSettings(
                apiEnvironment = apiEnvironment,
                adsEnvironment = adsEnvironment,
                networkInterceptors = networkInterceptors
            )
        }
    }
}
