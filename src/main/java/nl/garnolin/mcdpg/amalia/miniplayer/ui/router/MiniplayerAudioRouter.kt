/*
 * Opens the audio screen for an audio media source. start works inside lifecycle.withActivity,
 * uses that activity as the context for the intent factory, and launches the resulting intent from
 * the same activity.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.core.core.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource

/**
 * lifecycle defaults to the AmaliaLifecycle object, so passing another instance changes which
 * activity the intent is started from.
 */
internal class MiniplayerAudioRouter(
    private val audioIntentFactory: MCDPGAudioIntentFactory,
    private val lifecycle: AmaliaLifecycle = AmaliaLifecycle
) {
    fun start(source: AudioAmaliaMediaSource) {
        lifecycle.withActivity {
            val intent = audioIntentFactory.createIntentForMediaSource(
                context = this,
                mediaSource = source,
                asNewTask = false
            )
            startActivity(intent)
        }
    }
}
