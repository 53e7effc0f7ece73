package nl.garnolin.mcdpg.amalia.video.player.model

/** The settings a user changes while watching: volume (0 is muted) and speed. */
data class AmaliaVideoPlayerConfigState(val volume: Float = 1f, val speed: Float = 1f)
