/*
 * Resolves the podcast auth content for a source. It takes the direct mapping when that succeeds
 * and otherwise looks up the podcast id from source.id. A lookup failure is returned unchanged,
 * and a lookup success is wrapped as Podcast content.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastIdUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class GetAuthPodcastContentUsecase(
    private val authPodcastContentMapper: AuthAudioContentMapper.AuthPodcastContentMapper,
    private val getPodcastId: AmaliaGetPodcastIdUsecase,
) {
    suspend operator fun invoke(source: MyChannelsPodcastMediaSource): AmaliaResult<MCDPGAudioAuthContent.Podcast> {
        val podcastContent = authPodcastContentMapper.from(source)
        // The mapper result wins, so the id lookup runs only when mapping gives null.
        if (podcastContent != null) return AmaliaResult.Success(podcastContent)

        val podcastId = source.id
        // The Failure is returned as is, keeping its error for the caller.
        return when (val result = getPodcastId(podcastId)) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> AmaliaResult.Success(MCDPGAudioAuthContent.Podcast(result.value))
        }
    }
}
