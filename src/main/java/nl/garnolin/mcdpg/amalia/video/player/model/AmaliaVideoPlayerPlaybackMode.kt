/*
 * Where a video plays; tracking events send its name as playbackMode.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

enum class AmaliaVideoPlayerPlaybackMode { NativeEmbedded, NativeOverlay, DestinationOverlay }
