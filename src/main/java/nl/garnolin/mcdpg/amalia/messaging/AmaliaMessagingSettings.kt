/*
 * Settings for the messaging module, built through a DSL builder whose one value is the handler
 * that messages go to.
 */
package nl.garnolin.mcdpg.amalia.messaging

import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaMessagingSettings(val messageHandler: MCDPGPlatformMessageHandler) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        /** Without a host handler, messages are dropped. */
        var messageHandler: MCDPGPlatformMessageHandler = MCDPGPlatformMessageHandler { }

        /**
         * Reads the handler when it is called, so assignments made after build are not seen.
         */
        fun build(): AmaliaMessagingSettings = AmaliaMessagingSettings(messageHandler)
    }
}
