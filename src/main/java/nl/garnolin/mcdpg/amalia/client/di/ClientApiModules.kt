/*
 * Defines Koin singletons for the device-id and player-pool wrappers, each wrapping an instance
 * that Koin itself resolves.
 */
package nl.garnolin.mcdpg.amalia.client.di

import nl.garnolin.mcdpg.amalia.client.MCDPGAmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.client.MCDPGAmaliaPlayerManagerPool
import org.koin.core.module.Module
import org.koin.dsl.module

private val clientModule = module {
    // get() must find an AmaliaDeviceIdProvider definition in another loaded Koin module; the
    // companion's lazy instance reads this singleton.
    single {
        MCDPGAmaliaDeviceIdProvider(
            deviceIdProvider = get()
        )
    }
    single {
        MCDPGAmaliaPlayerManagerPool(
            playerManagerPool = get()
        )
    }
}

/**
 * AmaliaClientApiModule returns this list from provideKoinModules.
 */
val clientApiModules: List<Module> = listOf(
    clientModule
)
