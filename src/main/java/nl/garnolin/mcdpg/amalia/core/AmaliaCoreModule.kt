/*
 * Core Amalia module that builds its settings from a DSL block. At install time it checks that the
 * consent provider is recent enough, and only then initialises the shared Cache. Once installation
 * completes, it pulls dependencies through get() as an AmaliaKoinComponent. It also hooks
 * monitoring onto config loading, then starts the config fetch and the ad settings. Its own Koin
 * modules come from engineModules.
 */
package nl.garnolin.mcdpg.amalia.core

import android.content.Context
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.di.engineModules
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.component.get
import consent.TcfStringSource

/**
 * The settings block runs once, at construction, on a fresh Builder, and any field it leaves alone
 * keeps the builder default.
 */
class AmaliaCoreModule(settingsBuilder: AmaliaCoreSettings.Builder.() -> Unit) : AmaliaModule<AmaliaCoreSettings>(
    AmaliaCoreSettings.Builder().apply(settingsBuilder).build()
), AmaliaKoinComponent {

    override fun install(context: Context) {
        val version = TcfStringSource.instance.version()
        // Per the error message, 190 stands for version 1.9.0. A lower version aborts install
        // before Cache is initialised.
        if (version < MIN_CONSENT_PROVIDER_VERSION_CODE) {
            throw AmaliaDependencyException("ConsentStringProvider must be 1.9.0+ ($MIN_CONSENT_PROVIDER_VERSION_CODE+), current version is: $version")
        }

        Cache.getInstance().init(context)
    }

    override fun onInstallationCompleted() {
        val configStore = get<AmaliaConfigStore>()
        val configFetcher = get<AmaliaConfigFetcher>()

        // The listener is added before fetch() so that this fetch's result is seen. Every
        // notification starts a monitor session, and a non-null throwable is also reported.
        configStore.addConfigListener { _, throwable ->
            val monitor = get<Monitor>()
            monitor.startSession()
            if (throwable != null) {
                monitor.sendException(throwable)
            }
        }

        configFetcher.fetch()
        get<AdSettingsStateHolder>().init()
    }

    /**
     * Module classes that must be present alongside this one.
     */
    override fun requiredDependencies() = setOf(
        AmaliaAssetsModule::class,
        AmaliaMediaDataModule::class,
        AmaliaMediaSourceModule::class,
        AmaliaMonitoringModule::class,
        AmaliaNetworkModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilModule::class
    )

    override fun onRegistered() {
    }

    override fun provideKoinModules() = engineModules

    companion object {
        private const val MIN_CONSENT_PROVIDER_VERSION_CODE = 190
    }
}
