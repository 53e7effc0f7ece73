package nl.garnolin.mcdpg.amalia.podcast.data.model

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData

/** A podcast program's playlist as the podcast API gives it: its texts, image and episodes. */
data class PodcastPlaylist(
    val title: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val episodes: List<MyChannelsPodcastEpisodeData> = emptyList(),
)
