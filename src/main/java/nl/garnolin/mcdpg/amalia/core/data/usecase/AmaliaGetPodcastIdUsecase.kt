/*
 * Turns a podcast id into the id to use: an all-digit id is returned as is, and any other id is
 * looked up and replaced by its episode's id, with lookup failures passed through.
 */
package nl.garnolin.mcdpg.amalia.core.data.usecase

import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class AmaliaGetPodcastIdUsecase(private val getPodcast: AmaliaGetPodcastUsecase) {

    suspend operator fun invoke(podcastId: String): AmaliaResult<String> =
        if (podcastId.isMyChannelsId()) {
            AmaliaResult.Success(podcastId)
        } else {
            when (val result = getPodcast.invoke(podcastId)) {
                is AmaliaResult.Success -> AmaliaResult.Success(result.value.podcastEpisode.id)
                is AmaliaResult.Failure -> result
            }
        }

    /**
     * Also true for an empty string, since all() holds when there are no characters.
     */
    private fun String.isMyChannelsId(): Boolean = all { it.isDigit() }
}
