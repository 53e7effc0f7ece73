package nl.garnolin.mcdpg.amalia.model

/**
 * The podcast API's answer for one episode: the episode and how to share it.
 */
data class MyChannelsPodcastEpisode(
    val podcastEpisode: MyChannelsPodcastEpisodeData = MyChannelsPodcastEpisodeData(),
    val shareInfo: ShareInfo? = null,
) : java.io.Serializable
