package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.ui.unit.dp

/**
 * Spacing and size defaults shared by the podcast home sections.
 */
object PodcastHomeDefaults {
    val itemSpacing = 10.dp
    val horizontalPadding = 10.dp
    /**
     * HomePageSection adds this gap after every section, including section types it renders
     * nothing for.
     */
    val sectionSpacing = 28.dp
    val albumWidth = 144.dp
    val episodeWidth = 298.dp
    val highlightWidth = 144.dp
}
