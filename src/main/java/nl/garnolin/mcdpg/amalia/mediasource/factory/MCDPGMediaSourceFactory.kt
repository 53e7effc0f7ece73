package nl.garnolin.mcdpg.amalia.mediasource.factory

import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

/**
 * Factory class to create MCDPG media sources for [MediaSource].
 */
public class MCDPGMediaSourceFactory {

    /**
     * Create a [MediaSource] with type MyChannelsMediaSource for a podcast title.
     *
     * @param mcId Unique ID to identify the podcast title.
     * @param configurePlayback A lambda function to customize the [PlaybackOptions] of the media
     * source.
     * @param configureControls A lambda function to [ControlOptions] of the media source.
     */
    public fun createMyChannelsPodcast(
        mcId: String,
        configurePlayback: (PlaybackOptions.() -> Unit)? = null,
        configureControls: (ControlOptions.() -> Unit)? = null,
    ): MyChannelsPodcastMediaSource {
        // Podcast defaults: no autoplay or auto-mute, position kept, background playback on. They
        // are set before the caller's lambdas run, so the lambdas can override any of them; moving
        // them after would silently discard caller choices.
        return MyChannelsPodcastMediaSource(mcId).apply {
            playbackOptions.apply {
                autoPlay = false
                autoMute = false
                persistentPosition = true
                // A null lambda is skipped, leaving the defaults above in place.
                configurePlayback?.invoke(this)
            }
            controlOptions.apply {
                // Set before configureControls, so a caller can still turn background playback
                // off.
                backgroundPlayback = true
                configureControls?.invoke(this)
            }
        }
    }

    /**
     * Create a [MediaSource] with type MyChannelsMediaSource for a video.
     *
     * @param mcId Unique ID to identify the video.
     * @param embedType The reason for why the video is retrieved (default to
     * [MyChannelsMediaSource.EmbedType.Video]).
     * @param configurePlayback A lambda function to customize the [PlaybackOptions] of the media
     * source.
     * @param configureControls A lambda function to [ControlOptions] of the media source.
     */
    public fun createMyChannelsVideo(
        mcId: String,
        embedType: MyChannelsMediaSource.EmbedType = MyChannelsMediaSource.EmbedType.Video,
        configurePlayback: (PlaybackOptions.() -> Unit)? = null,
        configureControls: (ControlOptions.() -> Unit)? = null,
    ): MyChannelsMediaSource {
        // Unlike the other creators, no defaults are forced here; options keep the values
        // MyChannelsMediaSource starts with unless the lambdas change them.
        return MyChannelsMediaSource(mcId, embedType = embedType).apply {
            playbackOptions.apply {
                configurePlayback?.invoke(this)
            }
            controlOptions.apply {
                configureControls?.invoke(this)
            }
        }
    }

    /**
     * Create a [MediaSource] with type OmnyMediaSource for a podcast.
     *
     * @param omnyId The id of the podcast.
     * @param orgId The id used by the media source to load the media correctly.
     * @param configurePlayback A lambda function to customize the [PlaybackOptions] of the media
     * source.
     * @param configureControls A lambda function to [ControlOptions] of the media source.
     */
    public fun createOmnyPodcast(
        omnyId: String,
        orgId: String,
        configurePlayback: (PlaybackOptions.() -> Unit)? = null,
        configureControls: (ControlOptions.() -> Unit)? = null,
    ): OmnyMediaSource {
        // Same defaults and ordering as createMyChannelsPodcast, so both podcast sources behave
        // alike unless overridden.
        return OmnyMediaSource(clipId = omnyId, organizationId = orgId).apply {
            playbackOptions.apply {
                autoPlay = false
                autoMute = false
                persistentPosition = true
                configurePlayback?.invoke(this)
            }
            controlOptions.apply {
                backgroundPlayback = true
                configureControls?.invoke(this)
            }
        }
    }

    /**
     * Create a [MediaSource] with type RadioMediaSource for a radio channel.
     *
     * @param id The mediaId to represent the media item.
     * @param stream The stream location to load the media.
     * @param thumbnail The url to a thumbnail representing the media item.
     * @param name The name of the radio channel to display.
     * @param configurePlayback A lambda function to customize the [PlaybackOptions] of the media
     * source.
     * @param configureControls A lambda function to [ControlOptions] of the media source.
     */
    public fun createRadio(
        id: String,
        stream: String,
        thumbnail: String,
        name: String,
        configurePlayback: (PlaybackOptions.() -> Unit)? = null,
        configureControls: (ControlOptions.() -> Unit)? = null,
    ): RadioMediaSource {
        return RadioMediaSource(
            id = id,
            stream = stream,
            thumbnail = thumbnail,
            name = name,
        ).apply {
            playbackOptions.apply {
                autoPlay = false
                autoMute = false
                // Radio differs from the podcast creators only here: position is not persisted. A
                // caller can still enable it through configurePlayback, which runs afterwards.
                persistentPosition = false
                configurePlayback?.invoke(this)
            }
            controlOptions.apply {
                backgroundPlayback = true
                configureControls?.invoke(this)
            }
        }
    }
}
