package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/**
 * Where an audio player was started from; tracking reports it as the player's playback mode.
 */
enum class MCDPGAudioPlayerPlaybackMode {
    ArticleAudioEmbed,
    PodcastEmbedInline,
    PodcastDestination,
    AudioBundle;

    companion object {
        val default: MCDPGAudioPlayerPlaybackMode = PodcastDestination
    }
}
