package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

/** The part of the playlist embed below its header: the player with the episodes, or the playlist's description. */
enum class PodcastPlaylistEmbedSection { Main, Description }
