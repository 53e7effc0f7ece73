package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import nl.garnolin.mcdpg.amalia.core.core.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.sdkModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import org.koin.android.logger.AndroidLogger
import org.koin.core.logger.EmptyLogger
import org.koin.core.module.Module

/**
 * Entry point of the SDK: the host installs it once, from its Application, with its modules.
 */
object AmaliaSdk {

    /** The application context, set by [install]. */
    var context: Context by requiredSdkConfiguration()
        private set

    /**
     * Installs the SDK with [settings] and [modules]: starts its own Koin context, loads the SDK's
     * and the modules' definitions, then installs and registers each module.
     * A second call is ignored.
     */
    @Synchronized
    fun install(context: Context, settings: AmaliaSdkSettings, modules: List<AmaliaModule>, extraKoinModules: List<Module> = emptyList()) {
        val koinContext = AmaliaKoinContext.instance
        if (koinContext.koinApplication != null) return
        this.context = context.applicationContext
        val registry = AmaliaSdkRegistry.getInstance()
        registry.init(settings)
        koinContext.start(context, if (settings.debug) AndroidLogger() else EmptyLogger())
        koinContext.load(sdkModules)
        AmaliaModuleInstaller(registry.moduleRegistry).install(context, modules, koinContext, extraKoinModules)
        AmaliaLifecycle.register(context)
    }
}
