package nl.garnolin.mcdpg.amalia.messaging.handler

import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

/**
 * Supplied by the host through the messaging module's settings; told the outcome of actions the
 * user took in Amalia, so the host can show it.
 */
fun interface MCDPGPlatformMessageHandler {
    fun onMessage(message: MCDPGPlatformMessage)
}
