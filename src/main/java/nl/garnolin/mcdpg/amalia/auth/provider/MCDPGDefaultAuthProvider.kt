package nl.garnolin.mcdpg.amalia.auth.provider

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGVideoAuthContent

/**
 * Used when the host supplies no provider: with nobody to ask about sign-in or purchase, only free videos play.
 */
class MCDPGDefaultAuthProvider : MCDPGAuthProvider {
    override fun isAllowedToPlay(contentType: MCDPGAuthContent, callback: (MCDPGAuthProviderResponse) -> Unit) =
        callback(if (contentType is MCDPGVideoAuthContent.Free) MCDPGAuthProviderResponse.Success.Allowed else MCDPGAuthProviderResponse.Success.NotAllowed)
}
