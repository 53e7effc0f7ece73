/*
 * The player's two viewing modes: default and full screen.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

enum class VideoPlayerViewingMode { DEFAULT, FULLSCREEN }
