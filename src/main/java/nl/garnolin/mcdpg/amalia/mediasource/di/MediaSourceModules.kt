/*
 * Declares the Koin definitions that create the three media source factory types; each lookup
 * builds a new, unconfigured factory.
 */
package nl.garnolin.mcdpg.amalia.mediasource.di

import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import org.koin.core.module.Module
import org.koin.dsl.module

private val factoryModule = module {
    // Uses factory rather than single, so every get returns a new instance.
    factory {
        MyChannelsMediaSource.Factory()
    }
    factory {
        MyChannelsPodcastMediaSource.Factory()
    }
    factory {
        RadioMediaSource.Factory()
    }
}

internal val mediaSourceModules: List<Module> = listOf(factoryModule)
