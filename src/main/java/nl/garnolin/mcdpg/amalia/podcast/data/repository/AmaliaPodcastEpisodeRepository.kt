/*
 * Looks up a MyChannels podcast episode by id through the SDK's podcast use case and converts the
 * SDK's own result type into the app's AmaliaResult, so callers never see the SDK's type.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastUsecase
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult as SdkResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The MyChannels podcast episodes, fetched by id through the SDK's cached podcast lookup. */
internal class AmaliaPodcastEpisodeRepository(private val getPodcast: AmaliaGetPodcastUsecase) {

    /**
     * A success passes the SDK's episode value through, and a failure passes the SDK's exception e
     * through; no other case exists to handle.
     */
    suspend fun getPodcastEpisode(id: String): AmaliaResult<MyChannelsPodcastEpisode> = when (val result = getPodcast(id)) {
        is SdkResult.Success -> AmaliaResult.Success(result.value)
        is SdkResult.Failure -> AmaliaResult.Failure(result.e)
    }
}
