/*
 * Registers the handler from the built settings as a Koin singleton so other modules can inject
 * it. Install and onRegistered do nothing, and the module depends on no other module.
 */
package nl.garnolin.mcdpg.amalia.messaging

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Hands the host's message handler to the modules that report to it.
 */
class AmaliaMessagingModule(
    settingsBuilder: AmaliaMessagingSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMessagingSettings>(AmaliaMessagingSettings.Builder().apply(settingsBuilder).build()) {

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    /**
     * Every injection returns the same handler instance held by settings.
     */
    override fun provideKoinModules(): List<Module> = listOf(
        module { single<MCDPGPlatformMessageHandler> { settings.messageHandler } },
    )
}
