package nl.garnolin.mcdpg.amalia.auth

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.auth.di.authModules
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module

/**
 * The AmaliaAuthModule provides the necessary classes to the Amalia Auth component.
 * The dependencies are managed by Dependency Injection with Koin.
 *
 * @property authProvider the configured auth check provider.
 * @see [MCDPGAuthProvider]
 */
class AmaliaAuthModule(
    val authProvider: MCDPGAuthProvider = MCDPGDefaultAuthProvider(),
    settingsBuilder: AmaliaAuthSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaAuthSettings>(AmaliaAuthSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * Media source, monitoring and util modules must be registered for auth to register.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        setOf(
            AmaliaMediaSourceModule::class,
            AmaliaMonitoringModule::class,
            AmaliaUtilModule::class
        )

    /**
     * Nothing needs doing at install or registration; Koin supplies everything through
     * authModules.
     */
    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit

    /**
     * Provides the single AuthGateLastHistoryRepository.
     */
    override fun provideKoinModules(): List<Module> = authModules
}
