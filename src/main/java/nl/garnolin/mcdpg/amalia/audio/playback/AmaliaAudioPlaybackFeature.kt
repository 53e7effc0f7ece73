/*
 * Declares the audio playback features a feature registry can hold; Share is the only one.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeature

public enum class AmaliaAudioPlaybackFeature : AmaliaModuleFeature {
    Share,
}
