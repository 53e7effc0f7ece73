package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/** The place an audio player plays from, as its tracking reports it. */
enum class MCDPGAudioPlayerPlaybackMode {
    ArticleAudioEmbed, AudioBundle, PodcastDestination, PodcastEmbedInline;

    companion object {
        val default: MCDPGAudioPlayerPlaybackMode = PodcastEmbedInline
    }
}
