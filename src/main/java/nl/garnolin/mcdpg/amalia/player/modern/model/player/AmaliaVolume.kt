package nl.garnolin.mcdpg.amalia.player.modern.model.player

/** A player volume from 0 (muted) to 1. */
interface AmaliaVolume {
    val value: Float
}
