/*
 * Shared playlist embed constants: skeleton placeholder count and background color.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

internal object PodcastPlaylistEmbedDefaults {
    const val SKELETON_ITEM_COUNT = 4
    val backgroundColor = Color(0xFF232426)
}
