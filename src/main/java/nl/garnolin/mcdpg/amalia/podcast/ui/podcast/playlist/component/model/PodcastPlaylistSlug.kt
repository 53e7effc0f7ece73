package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

/** Names a playlist: the program's slug and the playlist's slug within it. */
data class PodcastPlaylistSlug(val programSlug: String, val playlistSlug: String)
