package nl.garnolin.mcdpg.amalia.podcast.ui

/** The optional parts of the podcast embeds a host turns on. */
enum class MCDPGPodcastUiFeature {
    Bookmark,
}
