/*
 * Opens a fullscreen screen for a player's media source on top of the current activity, using an
 * intent factory that is set from outside this object. Nothing happens if no activity is tracked,
 * fullscreenIntentCreator is null, or the player or its source is null.
 */
package nl.garnolin.mcdpg.amalia.core.core

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

internal object AmaliaRouter {

    var fullscreenIntentCreator: (Context.() -> Intent)? = null
    var notificationIntentCreator: (Context.() -> Intent)? = null

    fun requestFullscreen(
        playerManager: PlayerManager?,
        startupMode: String = "STARTUP_MODE_FROM_CONTROLS"
    ) {
        playerManager?.src?.let {
            startFullscreen(it, startupMode)
        }
    }

    fun startFullscreen(mediaSource: AmaliaMediaSource, startupMode: String) {
        val activity = AmaliaLifecycle.currentActivity.get() ?: return
        val intent = fullscreenIntentCreator?.invoke(activity)?.apply {
            putExtra("ARG_STARTUP_MODE", startupMode)
            putExtra("ARG_MEDIASOURCE", mediaSource)
            putExtra("ARG_PLAYER_KEY", mediaSource.uniqueIdentifier)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        } ?: return

        // Zero enter and exit animations, together with FLAG_ACTIVITY_NO_ANIMATION, make the
        // switch to fullscreen appear without any transition.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)

        activity.startActivity(intent)
    }
}
