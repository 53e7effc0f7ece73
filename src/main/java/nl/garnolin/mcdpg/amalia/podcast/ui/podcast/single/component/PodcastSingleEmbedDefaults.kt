package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.ui.graphics.Color

/**
 * Fixed colours for the embed: an opaque dark grey background and a faint translucent black behind
 * images.
 */
object PodcastSingleEmbedDefaults {
    val backgroundColor = Color(0xFF333333)
    val imageBackgroundColor = Color(0x20000000)
}
