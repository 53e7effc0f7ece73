/*
 * Maps an episode to a playable keyed by the episode id, so the play history and the ownership
 * checks use that id.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters

/** A MyChannels podcast episode as the audio player's playable, keyed by the episode id. */
class AmaliaPodcastPlayableMapper {

    fun toPlayable(episode: MyChannelsPodcastEpisode, trackingParameters: AmaliaAudioTrackingParameters): AmaliaAudioPlayable {
        // All fields come from the episode's nested podcastEpisode.
        val data = episode.podcastEpisode
        // A missing audio URL or title becomes an empty string, and isLive stays false, so the
        // play history records the episode as audio.
        return AmaliaAudioPlayable(
            mediaId = data.id,
            url = data.audioUrl.orEmpty(),
            title = data.title.orEmpty(),
            subtitle = data.podcastTitle,
            imageUrl = data.imageUrl,
            publicationTimestamp = data.publicationTimeStampMs,
            isPremium = data.isPremium,
            trackingParameters = trackingParameters,
        )
    }
}
