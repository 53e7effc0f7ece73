package nl.garnolin.mcdpg.amalia.auth.provider

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent

/**
 * Used when the host supplies no provider: all content is free to play.
 */
class MCDPGDefaultAuthProvider : MCDPGAuthProvider {
    override fun isAllowedToPlay(contentType: MCDPGAuthContent, callback: (MCDPGAuthProviderResponse) -> Unit) =
        callback(MCDPGAuthProviderResponse.Success.Allowed)
}
