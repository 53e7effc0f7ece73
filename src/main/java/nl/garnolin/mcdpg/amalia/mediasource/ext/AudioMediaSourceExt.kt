package nl.garnolin.mcdpg.amalia.mediasource.ext

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource

/** The podcast episode a MyChannels podcast source was resolved to, once known. */
fun AmaliaMediaSource.getMyChannelsPodcastEpisode(): MyChannelsPodcastEpisodeData? =
    (this as? MyChannelsPodcastMediaSource)?.extra?.podcastEpisode

/** The description of the podcast episode, once known. */
fun AmaliaMediaSource.getPodcastDescription(): String? = getMyChannelsPodcastEpisode()?.description

/** The id of what plays: the resolved episode's id for a podcast, else the source's content id; empty without a source. */
fun AmaliaMediaSource?.getResolvedContentId(): String =
    this?.getMyChannelsPodcastEpisode()?.id?.takeIf { it.isNotEmpty() } ?: this?.contentId.orEmpty()

/** Whether the source is a live stream; false without a source. */
val AmaliaMediaSource?.isLive: Boolean
    get() = this?.isLive() == true
