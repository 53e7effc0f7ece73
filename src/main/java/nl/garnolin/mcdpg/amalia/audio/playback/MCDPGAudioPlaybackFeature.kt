/*
 * Optional audio player features; Share is the only value.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

enum class MCDPGAudioPlaybackFeature {
    Share
}
