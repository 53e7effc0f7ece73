package nl.garnolin.mcdpg.amalia.player.common.playertype

/** What a player plays, as its tracking names it. */
sealed class PlaybackType(val name: String) {
    sealed class Audio(name: String) : PlaybackType(name) {
        data object Podcast : Audio("podcast")
        data object Radio : Audio("radio")
        data object Article : Audio("article")
    }
}
