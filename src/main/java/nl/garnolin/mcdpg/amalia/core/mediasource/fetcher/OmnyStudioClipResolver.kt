/*
 * Fetches an OmnyStudio clip for a media source and reports progress as a flow of source
 * snapshots. execute first posts onStartFetch to the main dispatcher. The flow then runs on the IO
 * dispatcher: it emits a Fetching copy, calls getPodcastClip, and emits a Ready or Error copy.
 * Finally it posts the raw result to onFetchResult on the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import retrofit2.Response

class OmnyStudioClipResolver(
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Sets fetchState on a fresh copy and lets onSourceReady change that copy before it is
     * emitted. It returns the copy so later steps build on it.
     */
    private suspend fun FlowCollector<OmnyMediaSource>.emit(
        source: OmnyMediaSource,
        state: NetworkState,
        onSourceReady: ((OmnyMediaSource) -> Unit)? = null
    ): OmnyMediaSource {
        val updatedSource = source.copy().withBase(source)
        updatedSource.fetchState = state
        onSourceReady?.invoke(updatedSource)
        emit(updatedSource)
        return updatedSource
    }

    fun execute(
        src: OmnyMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (result: ResultWrapper<Response<Clip>>) -> Unit
    ): Flow<OmnyMediaSource> {

        // This runs in a detached scope, so onStartFetch fires when execute is called, even if the
        // flow is never collected.
        CoroutineScope(mainDispatcher).launch {
            onStartFetch()
        }

        return flow {
            // The Fetching snapshot, not src, is the base for the result emission.
            val source = emit(source = src, state = NetworkState.Fetching)
            val result =
                amaliaRepository.getPodcastClip(
                    source.clipId,
                    source.organizationId
                )
            // A successful response with a null body is still emitted as Ready, with no clip set.
            when (result) {
                is ResultWrapper.Success -> emit(
                        source = source,
                        state = NetworkState.Ready
                    ) { movieSource ->
                        result.value.body()?.let { clip ->
                            movieSource.updateExtra {
                                it.clip = clip
                            }
                        }
                    }
                is ResultWrapper.GenericError -> emit(
                    source = source,
                    state = NetworkState.Error(
                        message = "OmnyStudio Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${result.code}",
                        errorCode = result.code,
                        isNetworkError = false
                    )
                )
                is ResultWrapper.NetworkError -> emit(
                    source = source,
                    state = NetworkState.Error(
                        message = "Network error occurred while fetching OmnyClip",
                        isNetworkError = true
                    )
                )
            }
            // This is posted only after the final emission, whichever branch ran.
            CoroutineScope(mainDispatcher).launch {
                onFetchResult(result)
            }
        }.flowOn(ioDispatcher)
    }
}
