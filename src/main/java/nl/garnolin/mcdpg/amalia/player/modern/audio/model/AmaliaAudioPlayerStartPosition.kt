package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/** Where playback starts: at the beginning, or where the play history left the item. */
sealed interface AmaliaAudioPlayerStartPosition {
    data object Beginning : AmaliaAudioPlayerStartPosition

    data object Resume : AmaliaAudioPlayerStartPosition
}
