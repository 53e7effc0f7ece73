package nl.garnolin.mcdpg.amalia.player.modern.model.player

/** A playback speed factor, 1 being normal speed. */
interface AmaliaPlaybackSpeed {
    val value: Float
}
