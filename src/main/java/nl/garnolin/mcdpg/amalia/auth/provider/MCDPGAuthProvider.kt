package nl.garnolin.mcdpg.amalia.auth.provider

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent

/**
 * Supplied by the host: decides whether the user may play [contentType] (sign-in, subscription)
 * and answers through [callback].
 */
interface MCDPGAuthProvider {
    fun isAllowedToPlay(contentType: MCDPGAuthContent, callback: (MCDPGAuthProviderResponse) -> Unit)
}
