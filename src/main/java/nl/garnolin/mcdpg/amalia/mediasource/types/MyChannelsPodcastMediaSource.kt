package nl.garnolin.mcdpg.amalia.mediasource.types

/**
 * A MyChannels podcast episode, resolved by its id through the podcast API.
 */
data class MyChannelsPodcastMediaSource(val id: String) : AudioAmaliaMediaSource(TYPE) {

    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$id"

    override val imageUrl: String
        get() = extra?.podcastEpisode?.imageUrl.orEmpty()

    override val title: String
        get() = extra?.podcastEpisode?.title.orEmpty()

    override val subtitle: String
        get() = extra?.podcastEpisode?.podcastTitle.orEmpty()

    override val isMetaDataAvailable: Boolean
        get() = extra?.podcastEpisode != null

    val isPremium: Boolean
        get() = extra?.podcastEpisode?.isPremium == true

    /** Creates the source of an episode, set up to play on in the background from where it was left. */
    class Factory {
        fun create(mcId: String) = MyChannelsPodcastMediaSource(mcId).apply {
            playbackOptions.apply {
                autoPlay = false
                autoMute = false
                persistentPosition = true
            }
            controlOptions.backgroundPlayback = true
        }
    }

    companion object {
        const val TYPE = "podcast"
    }
}
