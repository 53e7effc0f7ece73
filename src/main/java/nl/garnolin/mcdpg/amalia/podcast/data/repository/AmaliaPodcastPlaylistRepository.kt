/*
 * Fetches a playlist through AmaliaRepository and turns its three-way ResultWrapper into an
 * AmaliaResult, giving each failure kind an SDK exception of its own.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.podcast.data.model.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** A podcast program's playlist, fetched by the program's and the playlist's slugs. */
internal class AmaliaPodcastPlaylistRepository(private val amaliaRepository: AmaliaRepository) {

    /**
     * A network error, an error code, and a success whose response body is null all end in
     * Failure; only a success with a body yields the playlist.
     */
    suspend fun getPlaylist(programSlug: String, playlistSlug: String): AmaliaResult<PodcastPlaylist> =
        when (val result = amaliaRepository.getPodcastPlaylist(programSlug, playlistSlug)) {
            // NetworkError is matched by equality and not with is, because it is a single object
            // while the other two cases carry data.
            ResultWrapper.NetworkError -> AmaliaResult.Failure(AmaliaAudioNetworkException())
            is ResultWrapper.GenericError -> AmaliaResult.Failure(AmaliaIllegalStateException("Get playlist failed, error code: ${result.code}"))
            is ResultWrapper.Success -> result.value.body()?.let { AmaliaResult.Success(it) }
                ?: AmaliaResult.Failure(AmaliaIllegalStateException("Expected playlist missing."))
        }
}
