/*
 * Registers a Koin factory for the radio media-source preparer, taking its media-item factory and
 * device-id provider from the container.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import org.koin.core.module.Module

internal object PreparersModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Callers must pass the player manager as a parameter when resolving, because the
        // container does not supply it.
        module.factory { (radioPlayerManager: PlayerManager) ->
            RadioMediaSourcePreparer(
                radioPlayerManager,
                get<AmaliaMediaItemFactory>(),
                get<AmaliaDeviceIdProvider>(),
            )
        }
    }
}
