/*
 * Fans each session request out to every registered listener, in registration order. Registration
 * ignores a listener that is already present, so each listener is called at most once per request;
 * unregistering an absent listener does nothing.
 */
package nl.garnolin.mcdpg.amalia.core.player

import android.content.Context

class MediaSessionRequester {

    private val listeners = mutableListOf<MediaSessionRequestListener>()

    fun requestSession(
        context: Context,
        playerManager: PlayerManager
    ) {
        listeners.forEach { listener ->
            listener.onSessionRequested(context, playerManager)
        }
    }

    fun registerRequestListener(listener: MediaSessionRequestListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterRequestListener(listener: MediaSessionRequestListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
