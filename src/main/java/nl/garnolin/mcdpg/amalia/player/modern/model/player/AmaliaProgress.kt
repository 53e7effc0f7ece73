package nl.garnolin.mcdpg.amalia.player.modern.model.player

/** A player's position: finite content in milliseconds, or an endless live stream. */
sealed interface AmaliaProgress {
    data class Finite(val position: Long, val duration: Long, val bufferedFraction: Float = 0f) : AmaliaProgress

    data object Infinite : AmaliaProgress
}
