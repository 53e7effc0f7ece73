package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import android.app.Activity
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

/**
 * The router which is used for any navigation within the miniplayer to other destinations.
 */
class MiniplayerMediaRouter(
    private val audioIntentFactory: MCDPGAudioIntentFactory,
    private val lifecycle: AmaliaLifecycle = AmaliaLifecycle,
) {

    /**
     * Open the Fullscreen Audio player.
     */
    fun openFullscreenPlayer() {
        // The lifecycle supplies the Activity, so startActivity runs from an Activity context
        // rather than an application context, which would need a new-task flag.
        lifecycle.withActivity { activity: Activity ->
            activity.startActivity(audioIntentFactory.createAudioPlayerIntent())
        }
    }
}
