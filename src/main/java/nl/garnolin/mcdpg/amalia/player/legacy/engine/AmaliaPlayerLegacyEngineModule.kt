/*
 * Plugs the legacy engine player into the Amalia module system. It returns its dependency set from
 * AmaliaModuleDependencies and supplies its Koin modules. Install rejects a ConsentStringProvider
 * below the required versionCode. Once installation completes, it resolves AdSettingsStateHolder
 * from Koin and initializes it.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine

import android.content.Context
import consent.ConsentStringProvider
import dependencies.AmaliaModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.di.getPlayerLegacyEngineModules
import org.koin.core.module.Module

/**
 * Amalia Legacy Engine Player Module.
 */
object AmaliaPlayerLegacyEngineModule : AmaliaModule, AmaliaKoinComponent {
    /**
     * Lowest accepted ConsentStringProvider versionCode. For example, 189 makes install throw,
     * while 190 or higher passes.
     */
    private const val MIN_CONSENT_PROVIDER_VERSION_CODE = 190

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return AmaliaModuleDependencies.requiredModules()
    }

    override fun install(context: Context) {
        val consentProvider = ConsentStringProvider
        // The comparison is strict, so a versionCode of exactly 190 is accepted.
        if (consentProvider.versionCode < MIN_CONSENT_PROVIDER_VERSION_CODE) {
            throw AmaliaDependencyException("ConsentStringProvider must be 1.9.0+ ($MIN_CONSENT_PROVIDER_VERSION_CODE+), current version is: ${consentProvider.versionCode}")
        }
    }

    override fun onRegistered() {
        // No-op
    }

    /**
     * Koin's get throws if no AdSettingsStateHolder definition is loaded, so this needs the
     * engine's Koin modules to be registered first.
     */
    override fun onInstallationCompleted() {
        getKoin()
            .get<AdSettingsStateHolder>()
            .init()
    }

    override fun provideKoinModules(): List<Module> {
        return getPlayerLegacyEngineModules()
    }
}
