/*
 * Registers the podcast destination data layer as an Amalia module. It declares the default
 * destination dependencies and supplies the Koin modules defined in the di package. Installation
 * and registration do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import android.content.Context
import dependency.DestinationModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.podcast.data.di.destinationPodcastDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * DI Module installation class.
 */
public object AmaliaDestinationPodcastDataModule : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = DestinationModuleDependencies.defaultDependencies()

    override fun provideKoinModules(): List<Module> {
        // Returns the di package's module list as it is, with nothing added.
        return destinationPodcastDataModules
    }

    override fun install(context: Context) {
        // no-op
    }

    override fun onRegistered() {
        // no-op
    }
}
