package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource

/**
 * Maps an audio media source to the content the host's auth provider decides on; null when the
 * source's id or type gives none.
 */
class AuthAudioContentMapper(
    private val podcastMapper: AuthPodcastContentMapper,
    private val radioMapper: AuthRadioContentMapper,
) {
    fun from(source: AudioAmaliaMediaSource): MCDPGAudioAuthContent? = when (source) {
        is MyChannelsPodcastMediaSource -> podcastMapper.from(source)
        is RadioMediaSource -> radioMapper.from(source)
        is OmnyMediaSource -> null
    }

    /** The content of an item the newer audio player plays: an article's audio, a live radio stream or a podcast episode. */
    fun from(playable: AmaliaAudioPlayable): MCDPGAudioAuthContent = when {
        playable.trackingParameters?.playerPlaybackMode == MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed -> MCDPGAudioAuthContent.ArticleAudio(playable.mediaId)
        playable.isLive -> MCDPGAudioAuthContent.Radio(playable.mediaId)
        else -> MCDPGAudioAuthContent.Podcast(playable.mediaId)
    }

    /**
     * A podcast episode's content is known only from a MyChannels (all-digit) id; other ids are
     * looked up by the caller.
     */
    class AuthPodcastContentMapper {
        fun from(source: MyChannelsPodcastMediaSource): MCDPGAudioAuthContent.Podcast? =
            source.id.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }?.let { MCDPGAudioAuthContent.Podcast(it) }
    }

    class AuthRadioContentMapper {
        fun from(source: RadioMediaSource): MCDPGAudioAuthContent.Radio = MCDPGAudioAuthContent.Radio(source.id)
    }
}
