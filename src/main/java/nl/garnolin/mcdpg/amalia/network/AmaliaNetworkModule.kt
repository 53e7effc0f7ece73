/*
 * Declares the network module, which holds the API and ads environments, both production unless
 * given, plus extra OkHttp interceptors, and supplies its setup only as the Koin modules in
 * networkModules.
 */
package nl.garnolin.mcdpg.amalia.network

import android.content.Context
import moduledependencies.DefaultDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.networkModules
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import okhttp3.Interceptor
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaNetworkModule(
    public val apiEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production,
    public val adsEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production,
    public val networkInterceptors: List<Interceptor> = emptyList(),
) : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = DefaultDependencies.empty()

    /**
     * Installing and registering do nothing here, so all wiring happens through the Koin modules.
     */
    override fun install(context: Context) {}

    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = networkModules
}
