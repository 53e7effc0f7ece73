package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

/**
 * What the info overlay shows of a series.
 */
data class PodcastInfo(val title: String, val description: String, val imageUrl: String)
