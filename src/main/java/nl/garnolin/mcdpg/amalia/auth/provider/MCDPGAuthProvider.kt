package nl.garnolin.mcdpg.amalia.auth.provider

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent

/**
 * Supplied by the host: decides whether the user may play [contentType] (sign-in, subscription)
 * and answers through [callback].
 */
interface MCDPGAuthProvider {
    fun isAllowedToPlay(contentType: MCDPGAuthContent, callback: (MCDPGAuthProviderResponse) -> Unit)

    /** Asks whether [content] may play, before the user asked for it (autoplay). */
    suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse =
        requestPlaybackAuthorisation(content)

    /** Asks whether [content] may play, now that the user asked for it. */
    suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse =
        suspendCancellableCoroutine { continuation -> isAllowedToPlay(content) { continuation.resume(it) } }
}
