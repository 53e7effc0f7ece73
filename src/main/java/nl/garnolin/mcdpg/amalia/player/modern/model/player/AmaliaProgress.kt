package nl.garnolin.mcdpg.amalia.player.modern.model.player

/** A player's position: finite content in milliseconds, an endless live stream, or not known yet. */
sealed interface AmaliaProgress {
    data class Finite(val position: Long, val duration: Long, val bufferedFraction: Float = 0f) : AmaliaProgress

    data object Infinite : AmaliaProgress

    data object Unknown : AmaliaProgress
}
