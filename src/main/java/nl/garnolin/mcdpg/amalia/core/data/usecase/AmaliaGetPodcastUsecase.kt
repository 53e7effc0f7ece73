/*
 * Fetches a podcast episode through the repository and keeps each received episode in a
 * per-instance map keyed by the requested id, so later calls for that id skip the request. Network
 * errors, error codes and empty bodies become Failure results and are not cached, so the next call
 * for that id asks the repository again.
 */
package nl.garnolin.mcdpg.amalia.core.data.usecase

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class AmaliaGetPodcastUsecase(private val amaliaRepository: AmaliaRepository) {

    /**
     * Entries are never removed; the map lives as long as this use case instance.
     */
    private val cache = mutableMapOf<String, MyChannelsPodcastEpisode>()

    suspend operator fun invoke(podcastId: String): AmaliaResult<MyChannelsPodcastEpisode> {
        val cachedValue = cache[podcastId]
        if (cachedValue != null) {
            return AmaliaResult.Success(cachedValue)
        }
        return when (val result = amaliaRepository.getMyChannelsPodcastEpisode(podcastId)) {
            ResultWrapper.NetworkError -> AmaliaResult.Failure(AmaliaAudioNetworkException())

            is ResultWrapper.GenericError ->
                AmaliaResult.Failure(
                    AmaliaIllegalStateException("Get podcast failed, error code: ${result.code}"),
                )

            is ResultWrapper.Success -> {
                // A successful response can still have no body; only a non-null episode is stored
                // and returned.
                val podcastEpisode = result.value.body()
                if (podcastEpisode != null) {
                    cache[podcastId] = podcastEpisode
                    AmaliaResult.Success(podcastEpisode)
                } else {
                    AmaliaResult.Failure(AmaliaIllegalStateException("Expected podcast missing."))
                }
            }
        }
    }
}
