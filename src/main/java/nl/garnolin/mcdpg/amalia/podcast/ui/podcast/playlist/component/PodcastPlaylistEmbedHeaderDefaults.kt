/*
 * Keeps the embed header's image background color as one shared constant.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

internal object PodcastPlaylistEmbedHeaderDefaults {
    val imageBackgroundColor = Color(0x20000000)
}
