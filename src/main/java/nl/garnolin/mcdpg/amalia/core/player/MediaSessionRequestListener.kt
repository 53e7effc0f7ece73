/*
 * Callback invoked when a media session is requested for a player manager.
 */
package nl.garnolin.mcdpg.amalia.core.player

import android.content.Context

interface MediaSessionRequestListener {
    fun onSessionRequested(
        context: Context,
        playerManager: PlayerManager
    )
}
