/*
 * Resolves a podcast media source by fetching its episode from the repository and emitting copies
 * of the source as the fetch moves on. execute posts onStartFetch to the main dispatcher at once.
 * It then returns a flow that runs on the IO dispatcher. The flow emits a Fetching copy, requests
 * the episode by that copy's id, and then emits a Ready or Error copy. Every emission goes through
 * the private emit helper. Finally, the raw result is passed to onFetchResult on the main
 * dispatcher.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import retrofit2.Response

class MyChannelsPodcastResolver(
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Emits a new copy set to the given state instead of the given instance, and returns the copy
     * so the next state can be built from it.
     */
    private suspend fun FlowCollector<MyChannelsPodcastMediaSource>.emit(
        mediaSource: MyChannelsPodcastMediaSource,
        state: NetworkState,
        block: ((MyChannelsPodcastMediaSource) -> Unit)? = null
    ): MyChannelsPodcastMediaSource {
        return mediaSource.copy().withBase(mediaSource).also { src ->
            src.fetchState = state
            block?.invoke(src)
            emit(src)
        }
    }

    fun execute(
        src: MyChannelsPodcastMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (result: ResultWrapper<Response<MyChannelsPodcastEpisode>>) -> Unit
    ): Flow<MyChannelsPodcastMediaSource> {
        // Runs as soon as execute is called, even if the returned flow is never collected.
        CoroutineScope(mainDispatcher).launch {
            onStartFetch()
        }
        return flow {
            val resolved = emit(src, NetworkState.Fetching)
            val mediaId = resolved.id
            amaliaRepository.getMyChannelsPodcastEpisode(mediaId).also { result ->
                when (result) {
                    is ResultWrapper.Success -> {
                        emit(resolved, NetworkState.Ready) { src ->
                            result.value.body()?.let {
                                src.updateExtra { extra ->
                                    extra.podcastEpisode = it.podcastEpisode
                                    extra.shareInfo = it.shareInfo
                                }
                            }
                        }
                    }

                    is ResultWrapper.GenericError -> {
                        // A backend error carries the response code and false as its last
                        // argument, while a network error carries null and true.
                        emit(
                            resolved,
                            NetworkState.Error(
                                "MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${result.code}", result.code, false
                            )
                        )
                    }

                    is ResultWrapper.NetworkError -> {
                        emit(
                            resolved,
                            NetworkState.Error(
                                "Network error occurred while fetching ProductionInfo", null, true
                            )
                        )
                    }
                }
                // Launched only after the final emission has returned, for every kind of result.
                CoroutineScope(mainDispatcher).launch {
                    onFetchResult(result)
                }
            }
        }.flowOn(ioDispatcher)
    }
}
