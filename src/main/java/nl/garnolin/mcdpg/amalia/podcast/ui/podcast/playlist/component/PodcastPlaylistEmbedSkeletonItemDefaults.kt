package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

/**
 * Defaults helper for [PodcastPlaylistEmbedSkeletonItem]
 */
internal object PodcastPlaylistEmbedSkeletonItemDefaults {

    /**
     * Retrieve the color used in [PodcastPlaylistEmbedSkeletonItem]
     */
    val color: Color = Color(0xFF3A3B3D)
}
