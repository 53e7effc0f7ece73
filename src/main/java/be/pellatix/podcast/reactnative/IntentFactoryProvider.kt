/*
 * Supplies the audio intent factory from create() when invoked, so it can serve as a lazy
 * initializer.
 */
package be.pellatix.podcast.reactnative

import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory

internal object IntentFactoryProvider : () -> MCDPGAudioIntentFactory {

    override fun invoke() = MCDPGAudioIntentFactory.create()
}
