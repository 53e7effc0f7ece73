package nl.garnolin.mcdpg.amalia.auth.provider

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGLiveSportAuthContent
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

    /** Emits when the user's sign-in changes; a host without such changes emits once. */
    fun getAuthChangesFlow(): Flow<Unit> = flowOf(Unit)

    /** The host's login view for gated live sport [content], or null when it has none. */
    suspend fun getLiveSportAuthView(content: MCDPGLiveSportAuthContent): View? = null
}
