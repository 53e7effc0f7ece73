package nl.garnolin.mcdpg.amalia.video.player.model

import java.io.Serializable

/** How a video starts: on its own, muted, and whether it starts over when it ends. */
data class MCDPGVideoPlaybackOptions(
    val autoPlay: Boolean = false,
    val isMuted: Boolean = false,
    val loop: Boolean = false,
) : Serializable
