/*
 * Turns a podcast id into podcast authorisation content by asking the repository for the episode
 * id and wrapping a successful value in MCDPGAudioAuthContent.Podcast. A repository failure is
 * returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaGetAuthPodcastContentUsecase(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
) {
    suspend operator fun invoke(podcastId: String): AmaliaResult<MCDPGAudioAuthContent.Podcast> {
        val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)
        return when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(
                value = MCDPGAudioAuthContent.Podcast(result.value),
            )
            is AmaliaResult.Failure -> result
        }
    }
}
